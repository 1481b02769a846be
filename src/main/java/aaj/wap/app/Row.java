/*
 * String-to-string record backed by a HashMap, used to pass database rows around; its getters
 * never throw and return empty text or 0 instead.
 */
package aaj.wap.app;

import java.util.HashMap;

public class Row {
    HashMap<String,String> map = new HashMap<String,String>();
    public String Section;

    public Row() {
    }

    public Row(String Key,String Value) {
        map.put(Key,Value);
    }

    public void set(String Key,String Value) {
        map.put(Key, Value);
    }

    public String get(String Key) {
        // missing keys read as empty string
        return map.get(Key) != null ? map.get(Key) : "";
    }

    public long getLong(String Key) {
        // missing or unparsable values read as 0
        long x=0;
        try {
            if (map.get(Key) != null )
                x= Long.parseLong(map.get(Key));
        } catch(Exception ex){}
        return x;
    }

    public int getInt(String Key) {
        // missing or unparsable values read as 0
        int x=0;
        try {
            if (map.get(Key) != null )
                x = Integer.parseInt(map.get(Key));
        } catch(Exception ex){}
        return x;

    }
}
