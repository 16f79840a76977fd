// Stand-in for AppCompat's AlertDialog (short name b.b.k.m) and its Builder (m.a_2): the builder's
// params (field a) become a platform AlertDialog.
package b.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class m extends AlertDialog {

    public m(Context context) {
        super(context);
    }

    /** What the builder collects. */
    public static class Params {
        public Context a;
        public int c;
        public CharSequence f;
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        public CharSequence l;
        public DialogInterface.OnClickListener n;
        public CharSequence o;
        public DialogInterface.OnClickListener q;
    }

    public static class a_2 {
        public final Params a = new Params();

        public a_2(Context context) {
            a.a = context;
        }

        /** Creates the dialog from the params. */
        public m a() {
            m dialog = new m(a.a);
            dialog.setTitle(a.f);
            if (a.c != 0) {
                dialog.setIcon(a.c);
            }
            dialog.setMessage(a.h);
            if (a.i != null) {
                dialog.setButton(BUTTON_POSITIVE, a.i, a.k);
            }
            if (a.l != null) {
                dialog.setButton(BUTTON_NEGATIVE, a.l, a.n);
            }
            if (a.o != null) {
                dialog.setButton(BUTTON_NEUTRAL, a.o, a.q);
            }
            return dialog;
        }
    }
}
