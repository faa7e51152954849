package app.almerio;

import androidx.annotation.NonNull;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.openchat.OpenChatRoomInfo;

import r7.c_2;

/**
 * Calls for a LINE access token, an open chat room's info and whether open chat is enabled.
 */
public interface OpenChatApi {

    @NonNull
    c_2<LineAccessToken> getAccessToken();

    @NonNull
    c_2<OpenChatRoomInfo> fetchOpenChatRoom(
        @NonNull y7.b_2 parameters
    );

    @NonNull
    c_2<Boolean> checkOpenChatEnabled();

}
