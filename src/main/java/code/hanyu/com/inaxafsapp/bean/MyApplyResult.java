/*
 * Mirrors the JSON nesting: the apply record sits under info, so callers reach it through
 * getInfo().
 */
package code.hanyu.com.inaxafsapp.bean;

/**
 * my/apply_info: {"info":{"name","certificate","status"}}; status "-1" rejected, "0" under review,
 * "1" passed.
 */
public class MyApplyResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String name;
        private String certificate;
        /**
         * Kept as text, so checks compare strings such as "-1" or "0", not numbers.
         */
        private String status;

        public String getName() {
            return name;
        }

        public String getCertificate() {
            return certificate;
        }

        public String getStatus() {
            return status;
        }
    }
}
