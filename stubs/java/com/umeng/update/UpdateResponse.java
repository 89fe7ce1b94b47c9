/*
 * Stand-in for the Umeng update SDK's UpdateResponse (outside code that cannot be had): the newer
 * version an update check found, where its file is served and how big it is.
 */
package com.umeng.update;

import java.io.Serializable;

public class UpdateResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public String version;
    public String updateLog;
    /** size of the file in bytes */
    public String target_size;
    /** loopback URL the file is served from */
    public String path;
}
