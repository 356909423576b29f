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

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String name;
        private String certificate;
        private String status;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCertificate() {
            return certificate;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
