// Stand-in for Udesk's chat configuration (a hosted support-chat service not reachable here): a
// plain holder of what the Builder was given.
package cn.udesk.config;

import java.util.List;
import java.util.Map;

import cn.udesk.callback.IFunctionItemClickCallBack;
import cn.udesk.model.FunctionMode;

public class UdeskConfig {

    public boolean useVoice = true;
    public boolean useFile = true;
    public boolean useCamera = true;
    public Map<String, String> defaultUserInfo;
    public List<FunctionMode> extraFunctions;
    public IFunctionItemClickCallBack functionItemClickCallBack;

    public static class Builder {
        private final UdeskConfig config = new UdeskConfig();

        public Builder setUseVoice(boolean useVoice) {
            config.useVoice = useVoice;
            return this;
        }

        public Builder setUsefile(boolean useFile) {
            config.useFile = useFile;
            return this;
        }

        public Builder setUsecamera(boolean useCamera) {
            config.useCamera = useCamera;
            return this;
        }

        public Builder setDefaultUserInfo(Map<String, String> defaultUserInfo) {
            config.defaultUserInfo = defaultUserInfo;
            return this;
        }

        public Builder setExtreFunctions(List<FunctionMode> extraFunctions, IFunctionItemClickCallBack callBack) {
            config.extraFunctions = extraFunctions;
            config.functionItemClickCallBack = callBack;
            return this;
        }

        public UdeskConfig build() {
            return config;
        }
    }
}
