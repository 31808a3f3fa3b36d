package net;

import java.io.IOException;

import okio.t_2;

public interface Transport
{
    /**
     * May throw IOException; callers must handle failure to open.
     */
    t_2 openStream() throws IOException;

    /**
     * Frees whatever openStream acquired.
     */
    void release();
}
