/*
 * One listener class with two behaviours, chosen by which constructor is used. The four-argument
 * constructor builds the message-send handler, and the two-argument one builds a lazy
 * android:onClick dispatcher. The fields are shared by both. In the send mode, context, view, data
 * and target hold the activity, the input field, the recipient array and the dialog. In the
 * dispatch mode, view and data hold the declaring view and the method name, while target and
 * context are filled in on the first click with the resolved Method and the Context that declares
 * it.
 */
package app.callback;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.prefs.AppPreferences;
import masih.vahida.serverwalkietalkie.R;
import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

import org.json.JSONArray;

/**
 * Handles two kinds of clicks:
 *
 *   mode 0 — sends the typed message to the selected users, deducting coins
 *            unless ads are removed; while disconnected nothing is sent or deducted.
 *
 *   mode 1 — invokes the method named by an android:onClick attribute on the
 *            first ancestor {@link android.content.Context} that declares it.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    /**
     * Not final because the dispatch mode replaces it with the Context where the method was found.
     */
    public Context context;
    public final View view;
    public final Object data;
    /**
     * In the dispatch mode this is null until the first click, then caches the Method so later
     * clicks skip the search.
     */
    public Object target;

    public ClickHandler(MainActivity activity, EditText messageEditText, JSONArray recipients, Dialog dialog) {
        mode = 0;
        context = activity;
        view = messageEditText;
        data = recipients;
        target = dialog;
    }

    public ClickHandler(View view, String onClickMethodName) {
        mode = 1;
        this.view = view;
        // context and target are left null here; the first onClick fills them.
        data = onClickMethodName;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (mode) {
            case 0: {
                EditText text = (EditText) view;
                MainActivity activity = (MainActivity) context;
                JSONArray recipients = (JSONArray) data;
                // The checks run in order: empty text, more than 300 characters, then the
                // connection. The first one that fails shows its toast and leaves the dialog open.
                // Example: a 301-character message gets LONG_MESSAGE_ALERT even while
                // disconnected.
                if (TextUtils.isEmpty(text.getText())) {
                    Toast.makeText(activity, activity.getString(R.string.EMPTY_MESSAGE_ALERT), Toast.LENGTH_SHORT).show();
                } else if (text.getText().length() > 300) {
                    Toast.makeText(activity, activity.getString(R.string.LONG_MESSAGE_ALERT), Toast.LENGTH_SHORT).show();
                } else if (!WalkieTalkieService.connected) {
                    Toast.makeText(activity, activity.getString(R.string.CONNECTION_ERROR), Toast.LENGTH_SHORT).show();
                } else {
                    // 400 coins are taken per send unless ads are removed. Example: 1000 coins
                    // become 600 after one message.
                    if (!MainActivity.adsRemoved) {
                        MainActivity.coinCount -= 400;
                        activity.updateCoinDisplay();
                    }

                    try {
                        // Trimmed before sending, although the length check above used the
                        // untrimmed text. The emit sends, in order: channel, user name, device id,
                        // message and recipients.
                        String message = text.getText().toString().trim();
                        if (WalkieTalkieService.connected)
                            WalkieTalkieService.socket.emit("users-message", MainActivity.channel, AppPreferences.getInstance(WalkieTalkieService.instance).getUserName(), WalkieTalkieService.deviceId, message, recipients);
                    } catch (Exception ignored) {
                    }

                    // Any exception while emitting is ignored above, so this toast and the
                    // dismissal always follow once the checks pass.
                    Toast.makeText(activity, activity.getString(R.string.MESSAGE_SENT), Toast.LENGTH_LONG).show();
                    ((Dialog) target).dismiss();
                }
                break;
            }
            default: {
                // The labelled block lets a successful lookup jump with break past the throw,
                // straight to the invoke below. When target is already cached, the whole search is
                // skipped.
                resolve:
                if (target == null) {
                    Context context = view.getContext();
                    String methodName = (String) data;

                    // Walks from the view's context down through each ContextWrapper's base
                    // context until a non-wrapper is reached. Restricted contexts are not searched
                    // but are still unwrapped.
                    while (context != null) {
                        try {
                            if (!context.isRestricted()) {
                                // getMethod finds only public methods, inherited ones included.
                                // When nothing matches it throws NoSuchMethodException, which is
                                // caught so the walk moves on to the base context.
                                Method foundMethod = context.getClass().getMethod(methodName, View.class);
                                if (foundMethod != null) {
                                    target = foundMethod;
                                    this.context = context;
                                    break resolve;
                                }
                            }
                        } catch (NoSuchMethodException ignored) {
                        }

                        if (context instanceof ContextWrapper) {
                            context = ((ContextWrapper) context).getBaseContext();
                        } else {
                            context = null;
                        }
                    }

                    int id = view.getId();
                    // Adds the view's resource entry name to the error message, or nothing when
                    // the view has no id.
                    String idText = id == View.NO_ID ? "" : " with id '" + view.getContext().getResources().getResourceEntryName(id) + "'";
                    throw new IllegalStateException("Could not find method " + methodName + "(View) in a parent or ancestor Context for android:onClick attribute defined on view " + view.getClass() + idText);
                }

                try {
                    ((Method) target).invoke(this.context, clickedView);
                    return;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("Could not execute method for android:onClick", e);
                }
            }
        }
    }
}
