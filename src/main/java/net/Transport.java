/*
 * Contract for an object that opens a readable okio Source and later releases it.
 */
package net;

import java.io.IOException;

import okio.Source;

public interface Transport
{
    Source openStream() throws IOException;

    void release();
}
