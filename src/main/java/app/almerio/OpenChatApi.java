/*
 * Declares three operations (an access token fetch, a room fetch driven by OpenChatParameters, and
 * an enabled check), each returning a non-null LineApiResponse wrapper that callers inspect for
 * the outcome.
 */
package app.almerio;

import androidx.annotation.NonNull;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponse;
import com.linecorp.linesdk.openchat.OpenChatParameters;
import com.linecorp.linesdk.openchat.OpenChatRoomInfo;

public interface OpenChatApi {

    @NonNull
    LineApiResponse<LineAccessToken> getAccessToken();

    @NonNull
    LineApiResponse<OpenChatRoomInfo> fetchOpenChatRoom(
        @NonNull OpenChatParameters parameters
    );

    @NonNull
    LineApiResponse<Boolean> checkOpenChatEnabled();

}
