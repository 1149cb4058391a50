// The start command's runner: hosts the app in Robolectric in place of a phone. It opens the
// manifest's launcher activity (or the one that -Dstart.activity names), then reads a person's
// actions from standard input, one a line, and after each prints the screen in front and writes
// a PNG of it to target/screens/.
//
//   tap ID | text TEXT | type ID TEXT | row ID N | longrow ID N | pull ID | net on|off | back | wait MS | show | quit
//   press ID | hold ID MS | drag ID DX DY: a finger on the view's centre (lifted, held, or moved by pixels)
// -Dstart.qualifiers=zh-rCN sets the phone's locale (and other resource qualifiers) first.
package standin.host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;


import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class Runner {
    public static void main(String[] args) throws Exception {
        Servers.start();
        for (Failure f : new JUnitCore().run(Session.class).getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(0);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        private Host host;
        private int shot;

        @Test
        @SuppressWarnings("unchecked")
        public void run() throws Exception {
            String first = System.getProperty("start.activity", "com.tordanor.socket.activity.MainActivity");
            if (System.getProperty("start.qualifiers") != null) RuntimeEnvironment.setQualifiers(System.getProperty("start.qualifiers"));
            host = new Host((Class<? extends Activity>) Class.forName(first));
            show();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            String line;
            System.out.print("> ");
            while ((line = in.readLine()) != null) {
                String[] w = line.trim().split(" ", 3);
                try {
                    switch (w[0]) {
                        case "": System.out.print("> "); continue;
                        case "quit": return;
                        case "tap": host.tap(w[1]); break;
                        case "text": host.tapText(line.trim().substring(5)); break;
                        case "type": host.type(w[1], w.length > 2 ? w[2] : ""); break;
                        case "row": host.row(w[1], Integer.parseInt(w[2])); break;
                        case "longrow": host.longRow(w[1], Integer.parseInt(w[2])); break;
                        case "pull": host.pull(w[1]); break;
                        case "net": host.network(!"off".equals(w[1])); break;
                        case "press": host.touch(w[1], 0, 0, 0); break;
                        case "hold": host.touch(w[1], 0, 0, Long.parseLong(w[2])); break;
                        case "drag": host.touch(w[1], Integer.parseInt(w[2].split(" ")[0]), Integer.parseInt(w[2].split(" ")[1]), 0); break;
                        case "back": host.back(); break;
                        case "wait": host.waitFor(Long.parseLong(w[1])); break;
                        case "show": break;
                        default: System.out.println("actions: tap ID | text TEXT | type ID TEXT | row ID N | longrow ID N | pull ID | net on|off | press ID | hold ID MS | drag ID DX DY | back | wait MS | show | quit");
                    }
                } catch (RuntimeException e) {
                    System.out.println("! " + e);
                }
                if (host.top() == null) {
                    System.out.println("(the app has closed)");
                    return;
                }
                show();
                System.out.print("> ");
            }
        }

        private void show() throws Exception {
            Activity a = host.top();
            System.out.println("=== " + (a == null ? "(none)" : a.getClass().getSimpleName()));
            if (host.popup() != null) {
                System.out.println("--- popup");
                print(host.popup().getContentView(), "  ");
            }
            if (host.dialog() != null) {
                System.out.println("--- dialog");
                print(host.dialog().getWindow().getDecorView(), "  ");
            }
            if (a == null) return;
            if (host.dialog() != null || host.popup() != null) System.out.println("--- behind");
            print(a.getWindow().getDecorView(), "  ");
            CharSequence toast = ShadowToast.getTextOfLatestToast();
            if (toast != null) System.out.println("--- toast: " + toast);
            ShadowToast.reset();
            View root = host.dialog() != null ? host.dialog().getWindow().getDecorView() : a.getWindow().getDecorView();
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(b));
                File dir = new File("target/screens");
                dir.mkdirs();
                File f = new File(dir, String.format("%03d-%s.png", ++shot, a.getClass().getSimpleName()));
                try (FileOutputStream out = new FileOutputStream(f)) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("--- picture: " + f.getPath());
            }
        }

        private static void print(View v, String indent) {
            if (v.getVisibility() != View.VISIBLE) return;
            String id = "";
            if (v.getId() > 0) {
                try {
                    id = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(v.getId());
                } catch (RuntimeException e) {
                    id = "";
                }
            }
            String what = null;
            if (v instanceof CompoundButton) {
                what = "[" + (((CompoundButton) v).isChecked() ? "x" : " ") + "] " + ((TextView) v).getText();
            } else if (v instanceof EditText) {
                EditText e = (EditText) v;
                what = "<" + e.getText() + ">" + (e.length() == 0 && e.getHint() != null ? " (" + e.getHint() + ")" : "");
            } else if (v instanceof TextView) {
                CharSequence t = ((TextView) v).getText();
                if (t.length() > 0 || !id.isEmpty()) what = "\"" + t + "\"";
            } else if (v instanceof ImageView && !id.isEmpty()) {
                what = "(image)";
            } else if (v instanceof AdapterView) {
                what = "(list of " + ((AdapterView<?>) v).getCount() + ")";
            }
            if (what != null) System.out.println(indent + (id.isEmpty() ? "" : id + ": ") + what + (v.isEnabled() ? "" : " (disabled)"));
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                String next = v instanceof AdapterView ? indent + "  | " : indent;
                for (int i = 0; i < g.getChildCount(); i++) if (!Host.offPage(g, g.getChildAt(i))) print(g.getChildAt(i), next);
            }
        }
    }
}
