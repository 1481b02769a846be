/*
 * Copies the first stored profile row from SQLInfo into Aaj's static name, number, email and city
 * fields; with no rows the defaults stay.
 */
package aaj.wap.app;

import aaj.wap.app.data.SQLInfo;

import android.util.Log;

public class General {
    public static void InitProfile(){
        SQLInfo info = new SQLInfo(Aaj.BASE_CONTEXT);
        if (info.Count()>0){
            Row r = info.Get();
            Aaj.MyName = r.get(SQLInfo.COL_NAM);
            Aaj.MyNo = r.get(SQLInfo.COL_TEL);
            Aaj.MyEmail = r.get(SQLInfo.COL_EML);
            Aaj.MyCity = r.get(SQLInfo.COL_CTY);
            Log.w("info",Aaj.MyName);
        }
    }
}
