/*
 * Settings screen that shows four on/off preferences, the account state and outside links, and
 * performs logout and a test push through network requests. onCreateView binds the layout,
 * registers the fragment on the default EventBus, seeds each switch from stored preferences and
 * attaches listeners that write changes back. It then calls loggedOrLogin to choose between a
 * login prompt and the user's details. Logout and test push run as RxJava calls on the io
 * scheduler and report back on the main thread under a shared progress dialog; a successful logout
 * posts LogoutSuccess, which this same fragment receives to refresh the account section.
 * onDestroyView undoes the EventBus registration and cancels pending requests.
 */
package com.jalrinex.shopee.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.activity.LoginActivity;
import com.jalrinex.shopee.network.APIRequests;
import com.jalrinex.shopee.util.JalrinexPreferences;
import com.jalrinex.shopee.util.PreferencesHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SettingFragment extends Fragment {


    @BindView(R.id.switchSetting1)
    SwitchCompat switchSetting1;
    @BindView(R.id.switchSetting2)
    SwitchCompat switchSetting2;
    @BindView(R.id.switchSetting3)
    SwitchCompat switchSetting3;
    @BindView(R.id.switchSetting4)
    SwitchCompat switchSetting4;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvLoginSub)
    TextView tvLoginSub;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.viewInfo)
    LinearLayout viewInfo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvLogout)
    TextView tvLogout;
    /**
     * One dialog reused by showDialog and dimissDialog for both network actions; it is not
     * cancellable by the user, so a request callback has to close it.
     */
    private ProgressDialog progressDialog;
    @BindView(R.id.tvTestPush)
    TextView tvTestPush;
    /**
     * Holds the switch states and the per-switch "default applied" flags; it is set in
     * onCreateView and read later by the listeners and by onNoPermission.
     */
    PreferencesHelper preferencesHelper;
    // Requests of the current view, cancelled when the view is destroyed.
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Binding must happen before any field below is read, because the switches and text views
        // are null until then.
        ButterKnife.bind(this, view);
        // Registered once per created view and unregistered in onDestroyView, so the tagged
        // Subscriber methods run while the view fields are bound.
        EventBus.getDefault().register(this);
        preferencesHelper = PreferencesHelper.getInstance().init(getContext());
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);


        // The default flag records whether a switch was ever initialised. On the first run it is
        // false, so the switch gets its default (on for switches 1, 3 and 4, off for switch 2) and
        // the flag is set. Later runs restore the saved state instead.
        if (preferencesHelper.getSwitchSettingDefault(1) == false) {
            preferencesHelper.setSwitchSettingDefault(1, true);
            switchSetting1.setChecked(true);
            preferencesHelper.setSwitchSetting(1, true);
        } else {
            if (preferencesHelper.getSwitchSetting(1) == true)
                switchSetting1.setChecked(true);
            else
                switchSetting1.setChecked(false);
        }


        // Listeners are attached after the initial setChecked calls, so seeding a switch triggers
        // no write and no event; a user toggle stores the new state under the switch's number.
        switchSetting1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    preferencesHelper.setSwitchSetting(1, true);

                } else {
                    preferencesHelper.setSwitchSetting(1, false);
                }
            }
        });


        if (preferencesHelper.getSwitchSettingDefault(2) == false) {
            preferencesHelper.setSwitchSettingDefault(2, true);
            switchSetting2.setChecked(false);
            preferencesHelper.setSwitchSetting(2, false);
        } else {
            if (preferencesHelper.getSwitchSetting(2) == true)
                switchSetting2.setChecked(true);
            else
                switchSetting2.setChecked(false);
        }


        // Besides storing the state, toggling switch 2 broadcasts the new value under the
        // activeWithShopee tag for any subscriber of that tag.
        switchSetting2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // active with Shopee
                    EventBus.getDefault().post(true, "activeWithShopee");
                    preferencesHelper.setSwitchSetting(2, true);

                } else {
                    // remove active with Shopee
                    EventBus.getDefault().post(false, "activeWithShopee");
                    preferencesHelper.setSwitchSetting(2, false);
                }
            }
        });

        if (preferencesHelper.getSwitchSettingDefault(3) == false) {
            preferencesHelper.setSwitchSettingDefault(3, true);
            switchSetting3.setChecked(true);
            preferencesHelper.setSwitchSetting(3, true);
        } else {
            if (preferencesHelper.getSwitchSetting(3) == true)
                switchSetting3.setChecked(true);
            else
                switchSetting3.setChecked(false);
        }

        switchSetting3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    preferencesHelper.setSwitchSetting(3, true);

                } else {
                    preferencesHelper.setSwitchSetting(3, false);
                }
            }
        });

        if (preferencesHelper.getSwitchSettingDefault(4) == false) {
            preferencesHelper.setSwitchSettingDefault(4, true);
            switchSetting4.setChecked(true);
            preferencesHelper.setSwitchSetting(4, true);
        } else {
            if (preferencesHelper.getSwitchSetting(4) == true)
                switchSetting4.setChecked(true);
            else
                switchSetting4.setChecked(false);
        }

        switchSetting4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    preferencesHelper.setSwitchSetting(4, true);

                } else {
                    preferencesHelper.setSwitchSetting(4, false);
                }
            }
        });

        // check login or logged;
        loggedOrLogin();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Clearing cancels in-flight logout or test-push requests, so their callbacks are not
        // delivered to views or to a dialog after the view is gone; the container stays usable for
        // the next onCreateView.
        disposables.clear();
    }

    private void loggedOrLogin() {
        // A non-empty stored token counts as logged in. The login prompt and button are hidden,
        // and the info block shows the stored first and last names joined by a space (A and B give
        // "A B"), the email and the logout entry. An empty token shows the prompt instead.
        if (!JalrinexPreferences.getInstance().init(getContext()).getUserToken().isEmpty()) {
            tvLogin.setVisibility(View.GONE);
            tvLoginSub.setVisibility(View.GONE);
            btnLogin.setVisibility(View.GONE);

            viewInfo.setVisibility(View.VISIBLE);

            String fn = JalrinexPreferences.getInstance().init(getContext()).getUserInfo().getFirst_name();
            String ln = JalrinexPreferences.getInstance().init(getContext()).getUserInfo().getLast_name();
            tvName.setText(fn + " " + ln);

            tvEmail.setText(JalrinexPreferences.getInstance().init(getContext()).getUserInfo().getEmail());
            tvLogout.setVisibility(View.VISIBLE);
            tvTestPush.setVisibility(View.GONE);
        } else {
            tvLogin.setVisibility(View.VISIBLE);
            tvLoginSub.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.VISIBLE);

            viewInfo.setVisibility(View.GONE);

            tvLogout.setVisibility(View.GONE);
            tvTestPush.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btnLogin)
    void onLogin() {
        // startActivity returns no result here; the account section is refreshed through the
        // LoginSuccess subscriber.
        startActivity(new Intent(getContext(), LoginActivity.class));
    }

    @OnClick(R.id.tvAbout)
    void onClickAbout() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop-assistant.example")));
    }

    @OnClick(R.id.tvPolicy)
    void onClickPolicy() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop-assistant.example/policy")));

    }

    @OnClick(R.id.tvHelp)
    void onClickHelp() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=uWDaVsjGw7c")));
    }

    @OnClick(R.id.tvTestPush)
    void onClickTestPush() {
        testPush();
    }

    @OnClick(R.id.tvLogout)
    void onClickLogout() {
        // One listener serves both dialog buttons and tells them apart by the which code; only the
        // positive button shows the progress dialog and starts logout.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        //Yes button clicked

                        showDialog("Đang đăng xuất...");
                        logout();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(false);
        builder.setMessage("Bạn có muốn đăng xuất không?").setPositiveButton("Có", dialogClickListener)
                .setNegativeButton("Không", dialogClickListener).show();
    }

    private void testPush() {
        // The dialog is shown before subscribing so that it covers the whole request. Both the
        // success and error paths dismiss it, and errors also raise a long toast.
        showDialog("Đang gửi push...");
        disposables.add(APIRequests.testPush(getContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    LogUtils.d("testpush_success" + response);
                    dimissDialog();
                }, error -> {
                    error.printStackTrace();
                    dimissDialog();
                    Toast.makeText(getContext(), "Đã có lỗi xảy ra", Toast.LENGTH_LONG).show();
                }));
    }

    private void logout() {
        // The server must confirm logout before anything local changes. The stored token is
        // cleared only in the success callback, so on error the user stays logged in and sees a
        // toast.
        disposables.add(APIRequests.logout(getContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    LogUtils.d("logout_success" + response);
                    dimissDialog();
                    if (!JalrinexPreferences.getInstance().init(getContext()).getUserToken().isEmpty())
                        JalrinexPreferences.getInstance().init(getContext()).clearUserToken();

                    // This event reaches onLogoutSuccess in this fragment, which redraws the
                    // account section from the now-empty token, and it also reaches any other
                    // subscriber registered for that tag.
                    EventBus.getDefault().post(true, "LogoutSuccess");
                }, error -> {
                    error.printStackTrace();
                    dimissDialog();
                    Toast.makeText(getContext(), "Đã có lỗi xảy ra", Toast.LENGTH_LONG).show();
                }));
    }

    /**
     * Re-reads switch 2 from preferences. Calling setChecked with a state different from the
     * current one fires the listener set in onCreateView, which stores the same value again and
     * reposts activeWithShopee; an unchanged state fires nothing.
     */
    @Subscriber(tag = "NoPermission")
    private void onNoPermission(boolean noPermission) {
        if (preferencesHelper.getSwitchSetting(2) == true)
            switchSetting2.setChecked(true);
        else
            switchSetting2.setChecked(false);
    }

    /**
     * Both account events simply re-run loggedOrLogin; the boolean payload is ignored.
     */
    @Subscriber(tag = "LogoutSuccess")
    private void onLogoutSuccess(boolean isSuccess) {
        loggedOrLogin();
    }

    @Subscriber(tag = "LoginSuccess")
    private void onLoginSuccess(boolean isSuccess) {
        loggedOrLogin();
    }

    private void showDialog(String msg) {
        // A dialog that is already visible is left as it is, so a second call while a request is
        // pending keeps the first message instead of replacing it.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    private void dimissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
