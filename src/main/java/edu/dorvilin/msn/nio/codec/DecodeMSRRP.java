/*
 * Parses a received packet buffer. The constructor runs decode at once, which copies the 36-byte
 * header, reads the declared body length and copies that many body bytes. The getters read from
 * these copies. When the buffer is null, is shorter than a header, or declares more body than it
 * holds or than 476 bytes, the content length stays 0 and getContent returns an empty string.
 */
package edu.dorvilin.msn.nio.codec;

public class DecodeMSRRP {

    private byte[] bBuffer = new byte[512]; // Protocol Buffer

    private byte[] bHead = new byte[MSRRPConstants.Packet_Head_Length]; // Packet Head

    private byte[] bContent = new byte[512 - MSRRPConstants.Packet_Head_Length];
    private int iContentLength = 0; // Content Length;

    public DecodeMSRRP(byte[] bBuffer) {
        this.bBuffer = bBuffer;

        decode();
    }

    private boolean decode() {
        if (bBuffer == null || bBuffer.length < MSRRPConstants.Packet_Head_Length) {
            iContentLength = 0;
            return false;
        }

        System.arraycopy(bBuffer, 0, bHead, 0, MSRRPConstants.Packet_Head_Length);

        // Length bytes are unsigned
        int iDeclaredLength = ((bHead[MSRRPConstants.Packet_ContentLength_Offset] & 0xFF) * 256
                + (bHead[MSRRPConstants.Packet_ContentLength_Offset + 1] & 0xFF));

        // Both limits keep the copy below inside the source buffer and inside bContent.
        if (iDeclaredLength > bContent.length
                || iDeclaredLength > bBuffer.length - MSRRPConstants.Packet_Head_Length) {
            iContentLength = 0;
            return false;
        }

        iContentLength = iDeclaredLength;

        // 生成正文内容
        System.arraycopy(bBuffer, MSRRPConstants.Packet_Head_Length, bContent, 0, iContentLength);

        return true;
    }

    public String getContent() {
        return new String(bContent, 0, iContentLength);
    }

    public int getContentLength() {
        return iContentLength;
    }

    public String getUserID() {
        return new String(bHead, MSRRPConstants.UserID_Offset, MSRRPConstants.UserID_Length);
    }

    public String getPacketType() {
        return new String(bHead, MSRRPConstants.Packet_Type_Offset, MSRRPConstants.Packet_Type_Length);
    }

    /**
     * Round trip: encodes a 17-character body with a 5-character type and an 11-character user ID,
     * then decodes it and prints the fields.
     */
    public static void main(String[] args) {
        CodeMSRRP code = new CodeMSRRP();
        String str = "hello MSSRP World";
        code.setHead("00001", "10000000001", 0x0000, str.length());
        code.setContent(str);
        DecodeMSRRP decode = new DecodeMSRRP(code.getResult());
        System.out.println(decode.getContentLength());
        System.out.println(decode.getContent());
        System.out.println(decode.getUserID());
        System.out.println(decode.getPacketType());

    }

}
