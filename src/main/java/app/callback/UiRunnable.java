/*
 * One Runnable that carries up to eight untyped values and does one of three jobs. It can show a
 * popup dialog with text, a web page and two buttons. It can show the online-users dialog with
 * checkable rows and invite and message buttons. Or it can attach Engine.IO listeners to a
 * transport and a socket. The eight-argument constructor serves the two dialog modes, which touch
 * views and so must run on the main thread. The seven-argument constructor fixes mode 2 and reuses
 * the same fields, activity included, to hold listeners. run casts each field back to the type its
 * constructor stored.
 */
package app.callback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import app.adapters.UsersAdapter;
import app.tasks.PopupGoListener;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.Socket;
import io.socket.engineio.client.Transport;
import masih.vahida.serverwalkietalkie.R;
import masih.vahida.serverwalkietalkie.main.MainActivity;

public final class UiRunnable implements Runnable {
    /**
     * Fields are typed Object because their meaning depends on mode. For example, url holds a page
     * address in mode 0, the short ids in mode 1 and the error listener in mode 2. In mode 1,
     * listTwo holds the user ids read by InviteClickListener.
     */
    public final Object listTwo;
    public final Object listOne;
    public final Object url;
    public final Object label;
    public final Object text;
    public final int mode;
    public final Object activity;
    public final Serializable data;
    /**
     * Any mode other than 0 or 1 takes the listener branch of run, which expects the field layout
     * of the second constructor.
     */
    public UiRunnable(MainActivity activity, Serializable data, Serializable text,  Serializable url, Serializable label, Serializable listOne, Serializable listTwo, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.data = data;
        this.text = text;
        this.url = url;
        this.label = label;
        this.listOne = listOne;
        this.listTwo = listTwo;
    }

    // Mode 0 shows a web popup, mode 1 the online users list, any other mode registers connection listeners.
    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                MainActivity activity = (MainActivity) this.activity;
                // Skipped when the activity is finishing or destroyed, because a dialog cannot be
                // shown on a window that is going away.
                if (!(activity.isFinishing()) && !(activity.isDestroyed())) {
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        LayoutInflater inflater = activity.getLayoutInflater();
                        View popupView = inflater.inflate(R.layout.activity_popup_page, null);
                        builder.setView(popupView);
                        builder.setTitle((String) this.data);
                         Dialog dialog = builder.create();
                        dialog.show();
                        Button returnButton = ((Button) popupView.findViewById(R.id.popup_rtn));
                        Button goBtn = ((Button) popupView.findViewById(R.id.popup_go));
                        TextView bodyText = (TextView) popupView.findViewById(R.id.popup_txt);
                        WebView webView = (WebView) popupView.findViewById(R.id.popup_web);

                        bodyText.setText((String) text);
                        // A plain WebViewClient keeps link navigation inside this WebView instead
                        // of handing it to a browser app.
                        webView.setWebViewClient(new WebViewClient());
                        // Together with overview mode and the wide viewport, scale 1 makes the
                        // page start zoomed out to fit the dialog's width.
                        webView.setInitialScale(1);
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.getSettings().setLoadWithOverviewMode(true);
                        webView.getSettings().setUseWideViewPort(true);
                        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                        webView.setScrollbarFadingEnabled(false);
                        webView.loadUrl((String) url);

                        returnButton.setText(activity.getString(R.string.RETURN));
                        goBtn.setText((String) label);

                        returnButton.setOnClickListener(new DismissClickListener(dialog, 1));
                        // The go button's listener receives this runnable and the dialog, so it
                        // has access to the popup's fields.
                        goBtn.setOnClickListener(new PopupGoListener(this, dialog, 1));
                    } catch (Exception ignored) {}
                }
                break;
            }
            case 1: {
                MainActivity activity = (MainActivity) this.activity;
                if (!(activity.isFinishing()) && !(activity.isDestroyed())) {
                    String[] users = (String[]) data;
                    // An empty user array shows the NO_ONLINE_USER toast instead of a dialog.
                    if (users.length > 0) {
                         Dialog dialog = new Dialog(activity);
                        final boolean enableMessage;
                        View dialogView = (activity.getLayoutInflater().inflate(R.layout.activity_users_list, null));

                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(dialogView);
                        dialog.setTitle(((String) activity.getResources().getText(R.string.ONLINE_USERS)));
                        dialog.setCancelable(true);

                        Window window = dialog.getWindow();
                        // requireNonNull throws if the dialog has no window. The transparent
                        // background means only the inflated layout is drawn.
                        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        dialog.show();

                        // Messaging is enabled only on channels up to freeChannelLimit. Example:
                        // with a limit of 10, channel 10 enables it, while channel 11 disables it
                        // and also hides the invite and message buttons below.
                        enableMessage = MainActivity.channel <= MainActivity.freeChannelLimit;
                        ListView listView = (ListView) dialogView.findViewById(R.id.Online_Users_List_Listview);
                        ArrayList userNames = (ArrayList) text;
                        ArrayList shortIds = (ArrayList) url;
                        ArrayList lockFlags = (ArrayList) label;
                        ArrayList dollarFlags = (ArrayList) listOne;
                        UsersAdapter usersAdapter = new UsersAdapter();

                        usersAdapter.activity = activity;
                        usersAdapter.names = userNames;
                        usersAdapter.shortIds = shortIds;
                        usersAdapter.lockFlags = lockFlags;
                        usersAdapter.dollarFlags = dollarFlags;
                        // A fresh array sized to the names for each dialog, so checks never carry
                        // over from an earlier dialog.
                        usersAdapter.selected = new boolean[userNames.size()];
                        usersAdapter.messagingEnabled = enableMessage;

                        listView.setAdapter(usersAdapter);
                        listView.setOnItemClickListener(new ListItemClickListener());

                        View closeBtn = ((Button) dialogView.findViewById(R.id.Online_Users_Lis_Return_Button));
                        View inviteBtn = ((Button) dialogView.findViewById(R.id.Online_Users_Lis_Linvite_Button));
                        View messageBtn = ((Button) dialogView.findViewById(R.id.Online_Users_Lis_Message_Button));

                        closeBtn.setOnClickListener(new DismissClickListener(dialog, 2));
                        // Both buttons share this runnable, the adapter and the dialog. Mode 0
                        // invites and mode 1 opens the message dialog.
                        inviteBtn.setOnClickListener(new InviteClickListener(this, usersAdapter, dialog, 0));
                        messageBtn.setOnClickListener(new InviteClickListener(this, usersAdapter, dialog, 1));

                        if (MainActivity.channel > MainActivity.freeChannelLimit) {
                            inviteBtn.setVisibility(View.GONE);
                            messageBtn.setVisibility(View.GONE);
                        }
                    } else
                        Toast.makeText(activity, activity.getResources().getString(R.string.NO_ONLINE_USER), Toast.LENGTH_LONG).show();
                }
                break;
            }
            default: {
                Transport[] sockets = ((Transport[]) data);

                // Only the first transport in the array receives the open, error and close
                // listeners, so the array must not be empty.
                sockets[0].on("open", ((Emitter.Listener) text));
                sockets[0].on("error", ((Emitter.Listener) url));
                sockets[0].on("close", ((Emitter.Listener) label));
                // listOne holds the engine.io Socket, which is used here as a plain Emitter.
                Emitter manager = ((Socket) listOne);
                manager.on("close", ((Emitter.Listener) listTwo));
                // The second constructor stores the upgrade listener in the field named activity.
                manager.on("upgrading", ((Emitter.Listener) activity));
                break;
            }
        }
    }

    /**
     * Fills every field of mode 2: the transport array, three transport listeners, the socket, and
     * its close and upgrade listeners. These are the values run's default branch reads back.
     */
    public UiRunnable(Transport[] sockets, Emitter.Listener openListener, Emitter.Listener errorListener, Emitter.Listener closeListener, Socket manager, Emitter.Listener managerCloseListener, Emitter.Listener upgradeListener) {
        mode = 2;
        data = sockets;
        text = openListener;
        url = errorListener;
        label = closeListener;
        listOne = manager;
        listTwo = managerCloseListener;
        activity = upgradeListener;
    }
}
