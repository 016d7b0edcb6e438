// Stand-in for the JD open SDK's launcher: opens the link with ACTION_VIEW.
package third.jd.open.util;

import android.content.Intent;
import android.net.Uri;

import com.app.model.RuntimeData;

public class JdLauncher {
    public static void open(String url) {
        RuntimeData.getInstance().getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
