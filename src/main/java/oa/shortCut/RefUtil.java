/*
 * Builds range maps for query conditions: ConditionQueryUtil.getBetweenInterval splits each String
 * field containing "--" into two entries.
 */
package oa.shortCut;

import com.common.util.ReflectHWUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import oa.util.ConditionQueryUtil;

public class RefUtil {

    public static Map convertObj2Map(Serializable obj) {
        return null;
    }

    /**
     * For each String property holding an interval "lo--hi": property_ge -> lo, property_le -> hi.
     */
    public static Map convertObj2Map4IntervalSection(Serializable obj) {
        // A null object gives null, while an object with no such field gives an empty map.
        if (null == obj) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        for (Field f : ReflectHWUtils.getAllFieldList(obj.getClass())) {
            Object value = ReflectHWUtils.getObjectValue(obj, f);
            if (value instanceof String && ((String) value).contains("--")) {
                String[] interval = ConditionQueryUtil.getBetweenInterval((String) value);
                // A field named age yields the keys age_ge and age_le from interval elements 0 and
                // 1; non-String and null values are skipped.
                map.put(f.getName() + "_ge", interval[0]);
                map.put(f.getName() + "_le", interval[1]);
            }
        }
        return map;
    }

}
