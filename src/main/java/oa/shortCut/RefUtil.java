package oa.shortCut;

import java.io.Serializable;
import java.util.Map;

public class RefUtil {

    public static Map convertObj2Map(Serializable obj) {
        return null;
    }

    public static Map convertObj2Map4IntervalSection(Serializable obj) {
        return null;
    }

}
