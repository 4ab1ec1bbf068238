/*
 * Result of UnPacket: the packet code and the body or stream data.
 */
package com.dallevan.protocol;

import java.util.ArrayList;
import java.util.List;

public class AudioDataProtocolStruct {
    public int Code;
    public List<byte[]> DataList = new ArrayList<>();
}
