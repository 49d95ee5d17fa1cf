package com.example.administrator.yao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.yao.recyclerCard.basic.MaterialListAdapter;
import com.example.administrator.yao.recyclerCard.card.Card;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The tests' way round the screens: views by type, fragments, rows, texts, the screen a tap started, dialogs. */
public final class Views {

    private Views() {
    }

    /** Every view of the type under root (root too), in the order they are drawn: e.g. one per card of a list. */
    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    /** Binds the list's row at to the card, as the list does when it rebinds a view it recycles. */
    public static void bind(MaterialListAdapter adapter, int at, Card card) {
        // The row is rebound on the list's next layout pass, so idle the main looper before
        // checking it.
        adapter.getAllList().set(at, card);
        adapter.notifyItemChanged(at);
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** The view of the fragment of this type, e.g. a tab of the main screen. */
    public static View fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        // The first fragment of the type wins; null entries in the list fail isInstance and are
        // skipped.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row of the list whose view with the label's id reads the label. */
    public static View row(ViewGroup list, int labelId, String label) {
        // Only looks at rows attached as children, so rows scrolled out of the list are not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = (TextView) list.getChildAt(i).findViewById(labelId);
            if (view != null && view.getText().toString().equals(label)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + label);
    }

    /** The text of the text view with this id under root. */
    public static String text(View root, int id) {
        // Throws NullPointerException when no view under root has the id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The intent the activity started last, checked to open the given screen. */
    public static Intent started(Activity from, Class<? extends Activity> screen) {
        // Robolectric takes the intent off its record, so a second call does not see the same
        // intent again.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The dialog of this type on show, or null (a loading dialog may have been shown after it). */
    public static <T extends Dialog> T shown(Class<T> type) {
        // Returns the first match still showing; dialogs that were shown and then dismissed are
        // skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    /** Presses the confirm button of the SweetAlert dialog on screen; gives back the dialog's title. */
    public static String confirm() {
        // Works on the latest dialog shown, so call it before anything else opens a dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String title = text(dialog.getWindow().getDecorView(), cn.pedant.SweetAlert.R.id.title_text);
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        return title;
    }

    /** The badge ViewBadger puts beside an order shortcut's icon (the Me tab's head, the order list's menu). */
    public static TextView badge(View root, int icon) {
        // Relies on the badge being the icon parent's second child, at index 1.
        return (TextView) ((ViewGroup) root.findViewById(icon).getParent()).getChildAt(1);
    }
}
