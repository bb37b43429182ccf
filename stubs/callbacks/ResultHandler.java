// Stand-in for Facebook SDK internal (login): handles the result of the login activity.
package callbacks;

import androidx.activity.result.ActivityResult;

public interface ResultHandler {
    void handle(ActivityResult result);
}
