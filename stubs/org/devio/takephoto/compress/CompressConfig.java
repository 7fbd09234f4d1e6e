// Stand-in for the TakePhoto library org.devio.takephoto, which no registry serves: camera and gallery
// are the device's, so this only asks the system for pictures and hands the answer back.
package org.devio.takephoto.compress;

public class CompressConfig {
    private int maxSize;

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
