/*
 * Describes the newest APK through data.number: its version code and name, a description and the
 * apk field.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * Latest published APK, POST AndoridApp/isAndorid.
 */
public class VersionInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private NumberBean number;

        public NumberBean getNumber() {
            return number;
        }

        public static class NumberBean {

            /**
             * versioncode is a string, so parse it to an int before comparing it with the
             * installed code, since text order puts "10" before "9".
             */
            private String versioncode;
            private String versionname;
            private String description;
            private String apk;

            public String getVersioncode() {
                return versioncode;
            }

            public String getVersionname() {
                return versionname;
            }

            public String getDescription() {
                return description;
            }

            public String getApk() {
                return apk;
            }
        }
    }
}
