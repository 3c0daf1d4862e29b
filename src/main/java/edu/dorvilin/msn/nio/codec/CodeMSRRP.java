/*
 * Builds an outgoing packet in two steps. setHead writes the version, packet type, flag, content
 * length and user ID into a fixed header array, and setContent stores the body bytes. getResult
 * then copies both into one 512-byte buffer. Only the first getFullLength bytes of that buffer
 * count, so setHead must run before it.
 */
package edu.dorvilin.msn.nio.codec;

import static edu.dorvilin.msn.nio.codec.MSRRPConstants.*;

public class CodeMSRRP {

    private byte[] bBuffer = new byte[512]; // Protocol Buffer

    private byte[] bHead = new byte[Packet_Head_Length]; // Packet Head

    private byte[] bContent = new byte[512 - Packet_Head_Length];

    private int iContentLength;

    public boolean setHead(String strPacketType, String strUserID, int iFlag, int iContentLength) {
        this.iContentLength = iContentLength;
        /** Set Version = 1 */
        bHead[Protocol_Version_Offset] = Protocol_Version;

        if (strPacketType.length() != Packet_Type_Length) {
            System.out.println("Illegal Packet_Type Length!");
            return false;
        }

        for (int i = 0; i < Packet_Type_Length; i++) {
            bHead[Packet_Type_Offset + i] = (byte) (strPacketType.charAt(i));
        }

        /** Set Flag */
        bHead[Packet_Flag_Offset] = (byte) (iFlag >> 8);
        bHead[Packet_Flag_Offset + 1] = (byte) (iFlag);

        /** Set Content Length */
        bHead[Packet_ContentLength_Offset] = (byte) (iContentLength >> 8);
        bHead[Packet_ContentLength_Offset + 1] = (byte) (iContentLength);

        /** Set UserID */
        if (strUserID.length() != UserID_Length) {
            System.out.println("Illegal UserID Length!");
            return false;
        }

        for (int i = 0; i < UserID_Length; i++) {
            bHead[UserID_Offset + i] = (byte) (strUserID.charAt(i));
        }

        return true;
    }

    public boolean setContent(String strContent) {
        // The header length comes from setHead, not from here, so it must equal this byte count.
        bContent = strContent.getBytes();

        return true;
    }

    public byte[] getResult() {
        System.arraycopy(bHead, 0, bBuffer, 0, bHead.length);
        // A body over 476 bytes does not fit after the 36-byte header and makes arraycopy throw.
        System.arraycopy(bContent, 0, bBuffer, bHead.length, bContent.length);

        return bBuffer;
    }

    public int getFullLength() {
        // For example, a 17-byte body gives 53.
        return Packet_Head_Length + iContentLength;
    }

    public static void main(String[] args) {

    }
}
