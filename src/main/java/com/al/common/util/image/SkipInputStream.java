/*
 * Input stream wrapper whose skip returns the number of bytes actually passed.
 */
package com.al.common.util.image;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

// skip 返回 0 时读取一个字节，直到真正到达流末尾才停止
class SkipInputStream extends FilterInputStream {

    public SkipInputStream(InputStream is) {
        super(is);
    }

    public long skip(long n) throws IOException {
        long m = 0L;
        while (m < n) {
            long _m = in.skip(n - m);
            if (_m == 0L) {
                if (read() < 0)
                    break;
                // The byte just read counts as one skipped.
                _m = 1L;
            }
            m += _m;
        }
        return m;
    }
}
