/*
 * Simple SNTP client that sends a single request over UDP to port 123 of a host and estimates the
 * local clock's offset from the server. requestTime writes the local send time into the request,
 * waits for the reply, and reads the server's echoed originate, receive and transmit timestamps.
 * From these it derives the clock offset, the round-trip delay, and a corrected current time
 * paired with an elapsedRealtime reference. readUnsignedInt, readTimestamp and writeTimestamp
 * convert between Java milliseconds and the big-endian NTP seconds-plus-fraction format. The
 * public fields hold only the results of the last successful request, and they stay at 0 until one
 * succeeds.
 */
package com.vallenix.android.leo.imgsearch.sdk.logic;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class SntpClient {
    /**
     * Corrected wall-clock time in milliseconds at the moment the response arrived.
     */
    public long ntpTime;
    /**
     * SystemClock.elapsedRealtime at that same moment. Adding the elapsed time since then to
     * ntpTime gives the current corrected time.
     */
    public long ntpTimeReference;
    public long roundTripDelay;
    public long clockOffset;

    /**
     * Reads four bytes as a big-endian unsigned 32-bit value. Java bytes are signed, so each byte
     * with the top bit set is mapped back into the range 0 to 255. For example, byte -1 becomes
     * 0x7F + 0x80 = 255.
     */
    public final long readUnsignedInt(byte[] buffer, int offset) {
        int byte0 = buffer[offset];
        int byte1 = buffer[offset + 1];
        int byte2 = buffer[offset + 2];
        int byte3 = buffer[offset + 3];
        if ((byte0 & 0x80) == 128) {
            byte0 = (byte0 & 0x7F) + 0x80;
        }
        if ((byte1 & 0x80) == 128) {
            byte1 = (byte1 & 0x7F) + 0x80;
        }
        if ((byte2 & 0x80) == 128) {
            byte2 = (byte2 & 0x7F) + 0x80;
        }
        if ((byte3 & 0x80) == 128) {
            byte3 = (byte3 & 0x7F) + 0x80;
        }
        return (((long) byte0) << 24) + (((long) byte1) << 16) + (((long) byte2) << 8) + ((long) byte3);
    }

    // NTP timestamps count seconds from 1900; 2208988800 is the offset to the Unix epoch
    public final long readTimestamp(byte[] buffer, int offset) {
        // The second word is a 32-bit binary fraction of a second, scaled to milliseconds. For
        // example, 0x80000000 gives 500.
        return (readUnsignedInt(buffer, offset) - 2208988800L) * 1000 +
                (1000 * readUnsignedInt(buffer, offset + 4)) / 0x100000000L;
    }

    /**
     * Returns null on success and the caught exception on failure. The timeout is in milliseconds
     * and applies to the blocking receive. The result fields are written only after a response has
     * been received.
     */
    public Exception requestTime(String host, int timeout) {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);
            InetAddress address = InetAddress.getByName(host);
            // The same 48-byte buffer receives the reply, so the request bytes are overwritten by
            // the server's packet before the timestamps are read.
            byte[] buffer = new byte[48];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, 123);
            // LI = 0, version = 3, mode = 3 (client)
            buffer[0] = 0x1B;
            // Wall-clock time goes into the packet. elapsedRealtime measures the round trip, so
            // changes to the wall clock during the request do not skew the interval.
            long requestTicks = System.currentTimeMillis();
            long requestTime = SystemClock.elapsedRealtime();
            // Offset 40 is the transmit field. The server echoes it back in the originate field at
            // offset 24.
            writeTimestamp(buffer, 40, requestTicks);
            socket.send(request);
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTime = SystemClock.elapsedRealtime();
            // The arrival time is derived from the monotonic interval rather than from a second
            // wall-clock read.
            long responseTicks = requestTicks + (responseTime - requestTime);
            long originateTime = readTimestamp(buffer, 24);
            long receiveTime = readTimestamp(buffer, 32);
            long transmitTime = readTimestamp(buffer, 40);
            // Average of the two one-way differences. For example, originate 1000, receive 1600,
            // transmit 1610 and arrival 1020 give ((600) + (590)) / 2 = 595.
            clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTicks)) / 2;
            ntpTime = responseTicks + clockOffset;
            ntpTimeReference = responseTime;
            // The measured interval minus the time the server held the packet. For example, 20 ms
            // total with 10 ms on the server gives 10.
            roundTripDelay = (responseTime - requestTime) - (transmitTime - receiveTime);
        } catch (Exception ex) {
            new StringBuilder().append("request time failed: ").append(ex);
            return ex;
        } finally {
            // Null here means the socket constructor itself failed. The socket is closed on both
            // the success path and the failure path.
            if (socket != null) {
                socket.close();
            }
        }
        return null;
    }

    /**
     * Splits milliseconds into NTP seconds and a binary fraction. For example, 500 ms becomes
     * 0x80000000. The byte casts keep only the low 32 bits of the seconds.
     */
    public final void writeTimestamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L;
        long milliseconds = time - seconds * 1000L;
        seconds += 2208988800L;
        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds >> 0);
        long fraction = milliseconds * 0x100000000L / 1000L;
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);
        // the lowest fraction byte is filled with random bits
        double d = 255.0 * Math.random();
        buffer[offset] = (byte) (d);
    }

    /**
     * Returns 0 until a request has succeeded.
     */
    public long getNtpTime() {
        return ntpTime;
    }
}
