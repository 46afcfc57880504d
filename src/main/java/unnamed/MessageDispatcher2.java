package unnamed;

import android.os.Message;

public interface MessageDispatcher2 {

    Object obtainResult(int i);

    void handleMessage(Message message);
}
