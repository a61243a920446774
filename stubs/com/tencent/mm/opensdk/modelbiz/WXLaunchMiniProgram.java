// Stand-in for the WeChat open SDK (not available here): the request that opens a WeChat mini program.
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXLaunchMiniProgram {

    public static class Req extends BaseReq {
        /** Type of mini-program launch requests. */
        public static final int TYPE_LAUNCH_MINI_PROGRAM = 19;
        public static final int MINIPTOGRAM_TYPE_RELEASE = 0;

        public String userName;
        public String path;
        public int miniprogramType;

        @Override
        public int getType() {
            return TYPE_LAUNCH_MINI_PROGRAM;
        }
    }
}
