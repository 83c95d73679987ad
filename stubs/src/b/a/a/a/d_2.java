/*
 * Replacement for the terms/privacy dialog library (package b.a.a.a) that no registry here serves:
 * only the members the launch screen calls. It shows an AlertDialog with the title, the policy
 * lines and the subtitle, whose {terms} and {privacy} parts link to the two URLs. Accepting is
 * remembered, so the dialog shows no more; declining runs the e_3 callback.
 */
package b.a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    /**
     * Called when the user declines.
     */
    public interface b_2 {
        void a();
    }

    public b_2 e_3;
    /** Text colour. */
    public int a_5;
    /** Accent colour of the links and the accept button. */
    public int b_4;
    /** Title. */
    public String c;
    /** Subtitle: {accept}, {terms}..{/terms} and {privacy}..{privacy} are marks. */
    public String d;

    private final Context context;
    private final String termsUrl;
    private final String privacyUrl;
    private final List<String> lines = new ArrayList<>();

    public d_2(Context context, String termsUrl, String privacyUrl) {
        this.context = context;
        this.termsUrl = termsUrl;
        this.privacyUrl = privacyUrl;
    }

    /**
     * Adds a policy line.
     */
    public void a(String line) {
        lines.add(line);
    }

    /**
     * Shows the dialog, unless it was accepted before.
     */
    public void a() {
        final SharedPreferences prefs = context.getSharedPreferences("terms_dialog", Context.MODE_PRIVATE);
        if (prefs.getBoolean("accepted", false)) {
            return;
        }
        String accept = context.getString(android.R.string.ok);
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (String line : lines) {
            text.append(line).append("\n\n");
        }
        text.append(d == null ? "" : d.replace("{accept}", accept));
        text.setSpan(new ForegroundColorSpan(a_5), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        link(text, "{terms}", "{/terms}", termsUrl);
        link(text, "{privacy}", "{privacy}", privacyUrl);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(c)
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton(accept, (di, which) -> prefs.edit().putBoolean("accepted", true).apply())
                .setNegativeButton(android.R.string.cancel, (di, which) -> {
                    if (e_3 != null) {
                        e_3.a();
                    }
                })
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(b_4);
    }

    private void link(SpannableStringBuilder text, String open, String close, String url) {
        int start = text.toString().indexOf(open);
        if (start < 0) {
            return;
        }
        text.delete(start, start + open.length());
        int end = text.toString().indexOf(close, start);
        if (end < 0) {
            return;
        }
        text.delete(end, end + close.length());
        text.setSpan(new URLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(b_4), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
