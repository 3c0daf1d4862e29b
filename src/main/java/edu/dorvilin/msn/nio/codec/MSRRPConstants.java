/*
 * Fixes the 36-byte packet header layout shared by the encoder and decoder: version at byte 0,
 * type at bytes 1 to 5, flag at 6 and 7, content length at 8 and 9, and user ID at 10 to 20.
 */
package edu.dorvilin.msn.nio.codec;

public class MSRRPConstants {
    public static final byte Protocol_Version = 1;	// 协议版本
	public static final byte Packet_Type_Context = 1;	// 内容包
	public static final int Packet_Head_Length = 36;	// 报头长度

    public static final int Protocol_Version_Offset = 0;
    public static final int Packet_Type_Offset = 1;
    public static final int Packet_Type_Length = 5;
    public static final int Packet_Flag_Offset = 6;
    public static final int Packet_Flag_Length = 2;
    public static final int Packet_ContentLength_Offset = 8;
    public static final int Packet_ContentLength_Length = 2;
    public static final int UserID_Offset = 10;
    public static final int UserID_Length = 11;
}
