/*
 * Describes the shape Gson fills from the area JSON read by LocalPickerUtil: a tree three levels
 * deep where each node holds code, ext, lv, name and parent strings plus its children in subs. The
 * third level leaves subs untyped as List<?>, so nodes below it are not bound to these classes.
 */
package top.lorrenia.model_multui.localpicker;

import java.util.List;

public class LocalBean {

    public List<AreasBean> areas;

    public static class AreasBean {

        public String area_code;
        public String area_ext;
        public String area_lv;
        public String area_name;
        public String area_parent;
        public List<SubsBeanX> subs;

        public static class SubsBeanX {

            public String area_code;
            public String area_ext;
            public String area_lv;
            public String area_name;
            public String area_parent;
            public List<SubsBean> subs;

            public static class SubsBean {
                public String area_code;
                public String area_ext;
                public String area_lv;
                public String area_name;
                public String area_parent;
                public List<?> subs;
            }
        }
    }
}
