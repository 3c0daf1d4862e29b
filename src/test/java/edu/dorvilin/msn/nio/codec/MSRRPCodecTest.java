/*
 * Tests that CodeMSRRP writes head fields and content at fixed offsets and that DecodeMSRRP reads
 * them back. The encode helper builds packets for the decoding tests, passing the content's
 * character count as its length. Other tests check the demo's printed output and that wrongly
 * sized fields or buffers are refused.
 */
package edu.dorvilin.msn.nio.codec;

import static edu.dorvilin.msn.nio.codec.MSRRPConstants.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class MSRRPCodecTest {

    private static byte[] encode(String strPacketType, String strUserID, int iFlag, String strContent) {
        CodeMSRRP code = new CodeMSRRP();
        assertTrue(code.setHead(strPacketType, strUserID, iFlag, strContent.length()));
        code.setContent(strContent);
        return code.getResult();
    }

    @Test
    void encodePutsHeadFieldsAtTheirOffsetsAndContentAfterTheHead() {
        CodeMSRRP code = new CodeMSRRP();
        assertTrue(code.setHead("00002", "12345678901", 0x1234, 5));
        code.setContent("hello");
        byte[] bBuffer = code.getResult();

        assertEquals(1, bBuffer[Protocol_Version_Offset]);
        assertEquals("00002", new String(bBuffer, Packet_Type_Offset, Packet_Type_Length));
        // The flag 0x1234 is stored high byte first, as 0x12 then 0x34, and the length 5 likewise
        // as 0 then 5.
        assertEquals(0x12, bBuffer[Packet_Flag_Offset]);
        assertEquals(0x34, bBuffer[Packet_Flag_Offset + 1]);
        assertEquals(0, bBuffer[Packet_ContentLength_Offset]);
        assertEquals(5, bBuffer[Packet_ContentLength_Offset + 1]);
        assertEquals("12345678901", new String(bBuffer, UserID_Offset, UserID_Length));
        assertEquals("hello", new String(bBuffer, Packet_Head_Length, 5));
        assertEquals(Packet_Head_Length + 5, code.getFullLength());
    }

    @Test
    void decodeGivesBackFourHundredBytesWithTheLowLengthByteUnsigned() {
        String strContent = "x".repeat(400);
        // 400 is 0x0190, so the low length byte 0x90 is -112 as a signed Java byte; reading it
        // signed would give 256 - 112 = 144, not 400.
        DecodeMSRRP decode = new DecodeMSRRP(encode("00003", "10000000002", 0, strContent));
        assertEquals(400, decode.getContentLength());
        assertEquals(strContent, decode.getContent());
        assertEquals("10000000002", decode.getUserID());
        assertEquals("00003", decode.getPacketType());
    }

    @Test
    void examplePrintsTheRoundTrip() {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true));
        // The finally restores System.out so a failing main cannot leave later tests printing into
        // the buffer.
        try {
            DecodeMSRRP.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String n = System.lineSeparator();
        // 17 is the length of "hello MSSRP World".
        assertEquals("17" + n + "hello MSSRP World" + n + "10000000001" + n + "00001" + n,
                captured.toString());
    }

    @Test
    void mistakesAreRefused() {
        CodeMSRRP code = new CodeMSRRP();
        // A four-character type and a ten-character user ID are each one short of the accepted
        // lengths.
        assertFalse(code.setHead("0001", "10000000001", 0, 1));
        assertFalse(code.setHead("00001", "1000000001", 0, 1));

        assertEquals(0, new DecodeMSRRP(null).getContentLength());
        assertEquals(0, new DecodeMSRRP(new byte[Packet_Head_Length - 1]).getContentLength());
        // Keeping only 10 of the 17 content bytes makes the buffer shorter than its head declares.
        byte[] bCut = Arrays.copyOf(encode("00001", "10000000001", 0, "hello MSSRP World"),
                Packet_Head_Length + 10);
        assertEquals(0, new DecodeMSRRP(bCut).getContentLength());
    }
}
