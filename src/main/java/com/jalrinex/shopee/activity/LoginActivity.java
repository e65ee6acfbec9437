/*
 * Signs the user in with Facebook or Google, hands the provider's token to a backend login call,
 * and then loads and stores the user's profile. On the Google path, the sign-in intent returns to
 * onActivityResult, handleSignInResult fetches an OAuth token on the io scheduler, and loginGoogle
 * sends it on. On the Facebook path, LoginManager's result passes through callbackManager to
 * onSuccess and then loginFacebook. Both logins save the returned access_token and call authMe,
 * which stores a UserInfo, posts a "LoginSuccess" event and finishes the activity. The progress
 * dialog opens when the backend login starts and closes only at the end of authMe or on an error.
 */
package com.jalrinex.shopee.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.base.BaseActivity;
import com.jalrinex.shopee.model.UserInfo;
import com.jalrinex.shopee.network.APIRequests;
import com.jalrinex.shopee.util.JalrinexPreferences;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements FacebookCallback<LoginResult>, GoogleApiClient.OnConnectionFailedListener {


    @BindView(R.id.tvPolicyAndTerm)
    TextView tvPolicyAndTerm;
    /**
     * Used both as the value returned by initTag and as a log tag.
     */
    private String TAG = LoginActivity.class.getSimpleName();
    private CallbackManager callbackManager;
    private ProgressDialog progressDialog;
    /**
     * Request codes must differ, because onActivityResult routes RC_SIGN_IN (a sign-in) and
     * REQ_SIGN_IN_REQUIRED (a consent) apart.
     */
    private static final int REQ_SIGN_IN_REQUIRED = 55664;
    private static final int RC_SIGN_IN = 0;
    private GoogleApiClient mGoogleApiClient;

    @Override
    public int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void createPresenter() {

    }

    @Override
    public void createAdapter() {

    }

    @Override
    public void getExtraData() {

    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initTextPolicyAndTerm, which reads tvPolicyAndTerm; ButterKnife
        // resolves this to LoginActivity_ViewBinding, which also wires the three buttons.
        ButterKnife.bind(this);
        callbackManager = CallbackManager.Factory.create();
        // Registering here, before any button can be tapped, lets the Facebook result that passes
        // through onActivityResult reach onSuccess, onCancel or onError on this activity.
        LoginManager.getInstance().registerCallback(callbackManager, this);
        progressDialog = new ProgressDialog(this);
        // The dialog can't be cancelled, so the user can't dismiss it while the login chain runs;
        // only dimissDialog closes it.
        progressDialog.setCancelable(false);

        // The email scope is needed because handleSignInResult passes the account's email as the
        // account name for the token request.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // The client is used only to build the sign-in intent in signInGoogle.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // Runs on every creation and logs one hash per signing certificate.
        getHashkey();

        initTextPolicyAndTerm();
    }

    private void initTextPolicyAndTerm() {

        // The span offsets below are char indexes into this exact literal, so any change to the
        // wording means recounting them.
        SpannableString spannableString = new SpannableString("Bằng cách đăng nhập, bạn đồng ý với điều khoản và chính sách riêng tư");
        ClickableSpan clickableSpanTerm = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.hivecart.example/term"));
                startActivity(intent);
            }
        };
        ClickableSpan clickableSpanPolicy = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.hivecart.example/policy"));
                startActivity(intent);
            }
        };
        // With the sentence as written, 36 to 46 covers the two words for terms and 50 to 69 runs
        // to the end over the words for the privacy policy; each range gets a click, a primary
        // colour and an underline.
        spannableString.setSpan(clickableSpanTerm, 36, 46, 0);
        spannableString.setSpan(clickableSpanPolicy, 50, 69, 0);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), 36, 46, 0);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), 50, 69, 0);
        spannableString.setSpan(new UnderlineSpan(), 36, 46, 0);
        spannableString.setSpan(new UnderlineSpan(), 50, 69, 0);
        // Without LinkMovementMethod the ClickableSpans never receive taps.
        tvPolicyAndTerm.setMovementMethod(LinkMovementMethod.getInstance());
        tvPolicyAndTerm.setText(spannableString, TextView.BufferType.SPANNABLE);
        tvPolicyAndTerm.setSelected(true);

    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackPressed();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook manager sees every result. Only RC_SIGN_IN is parsed as a Google sign-in
        // result; a granted consent (REQ_SIGN_IN_REQUIRED) fetches that account's token again.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // The result is stored so that a later consent result can retry the token fetch for
            // the same account.
            googleSignInResult = result;
            handleSignInResult(result);
        } else if (requestCode == REQ_SIGN_IN_REQUIRED && resultCode == RESULT_OK && googleSignInResult != null) {
            handleSignInResult(googleSignInResult);
        }

    }

    private void showDialog() {
        // The isShowing guard keeps repeated login attempts down to one dialog.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage("Đang đăng nhập...");
            progressDialog.show();
        }
    }

    private void dimissDialog() {
        // The guard makes the call harmless on the Facebook cancel and error paths, which can run
        // before any dialog was shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private GoogleSignInResult googleSignInResult;

    /**
     * A failed or cancelled result takes no branch, so nothing is shown and no dialog is open.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        // Signed in successfully: fetch an access token and log in with it.
        if (result.isSuccess()) {
            // The token fetch blocks, so it runs on the io scheduler. A failed fetch shows the
            // error message.
            getGoogleAccessToken(result.getSignInAccount().getEmail())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(token -> {
                        loginGoogle(token);
                    }, e -> {
                        e.printStackTrace();
                        Toast.makeText(this, "Đã có lỗi xảy ra", Toast.LENGTH_LONG).show();
                    });


        }
    }

    /**
     * defer puts off doGetGoogleAccessToken until subscription, so the blocking call runs on the
     * io scheduler chosen by the caller and not on the main thread when the chain is assembled.
     */
    private Observable<String> getGoogleAccessToken(String accountName) {
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() {
                // RxJava 2's just rejects null, so a null token throws NullPointerException inside
                // defer and reaches the caller's error callback.
                return Observable.just(doGetGoogleAccessToken(accountName));
            }
        });
    }

    /**
     * Returns the token, or null when any of the three caught exceptions occurs.
     */
    private String doGetGoogleAccessToken(String accountName) {
        Log.e("javax", accountName);
        String token = null;

        try {
            token = GoogleAuthUtil.getToken(context, accountName, "oauth2:profile email");
        } catch (IOException transientEx) {
            Log.e(TAG, transientEx.getMessage());
        } catch (UserRecoverableAuthException e) {
            // This starts the consent screen with REQ_SIGN_IN_REQUIRED and still returns null; a
            // granted consent later runs handleSignInResult again through onActivityResult.
            startActivityForResult(e.getIntent(), REQ_SIGN_IN_REQUIRED);
        } catch (GoogleAuthException authEx) {
            Log.e(TAG, authEx.getMessage());
        }

        return token;
    }

    private void loginGoogle(String token) {
        // The dialog stays open through authMe and is closed there or in the error callback below.
        showDialog();
        APIRequests.loginGoogle(context, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    LogUtils.d("google_success");
                    // A response without access_token throws JSONException, which RxJava hands to
                    // the error consumer, so the dialog closes and the error toast shows.
                    JSONObject jsonObject = new JSONObject(s.toString());
                    // The token is saved before authMe is called.
                    JalrinexPreferences.getInstance().init(this).saveUserToken(jsonObject.getString("access_token"));
                    authMe();
                }, e -> {
                    e.printStackTrace();
                    dimissDialog();
                    Toast.makeText(this, "Đã có lỗi xảy ra", Toast.LENGTH_LONG).show();
                });
    }

    @OnClick(R.id.btnLoginFacebook)
    void onLoginFacebook() {
        // The outcome comes back through onActivityResult and callbackManager to onSuccess,
        // onCancel or onError.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    @OnClick(R.id.btnLoginGoogle)
    void onLoginGoogle() {
        signInGoogle();
    }

    private void signInGoogle() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        // RC_SIGN_IN is what makes onActivityResult parse this result as a Google sign-in.
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public String initTag() {
        return TAG;
    }

    /**
     * Follows the same steps as loginGoogle, with the Facebook token and its own log tag; both end
     * in authMe.
     */
    private void loginFacebook(String token) {
        showDialog();
        APIRequests.loginFacebook(context, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    LogUtils.d("facebook_success");
                    JSONObject jsonObject = new JSONObject(s.toString());
                    JalrinexPreferences.getInstance().init(this).saveUserToken(jsonObject.getString("access_token"));
                    authMe();
                }, e -> {
                    e.printStackTrace();
                    Log.e("hivecart_e", e.toString());
                    dimissDialog();
                    Toast.makeText(this, "Đã có lỗi xảy ra", Toast.LENGTH_LONG).show();
                });
    }

    private void authMe() {
        APIRequests.authMe(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    LogUtils.d("auth_success" + s);
                    // All five keys are required: a missing key or a non-integer id throws inside
                    // this consumer, RxJava routes the error to the error callback, and no
                    // UserInfo is saved.
                    JSONObject jsonObject = new JSONObject(s.toString());
                    UserInfo userInfo = new UserInfo();
                    userInfo.setId(jsonObject.getInt("id"));
                    userInfo.setEmail(jsonObject.getString("email"));
                    userInfo.setFirst_name(jsonObject.getString("first_name"));
                    userInfo.setUsername(jsonObject.getString("username"));
                    userInfo.setLast_name(jsonObject.getString("last_name"));

                    JalrinexPreferences.getInstance().init(this).saveUserInfo(userInfo);
                    Toast.makeText(this, "Đăng nhập thành công", Toast.LENGTH_LONG).show();
                    dimissDialog();
                    // The event is posted as true with the tag "LoginSuccess" on the default
                    // EventBus, for subscribers registered under that tag, and then the screen
                    // closes.
                    EventBus.getDefault().post(true, "LoginSuccess");
                    this.finish();
                }, e -> {
                    e.printStackTrace();
                    Log.e("hivecart_e", e.toString());
                    dimissDialog();
                    Toast.makeText(this, "Đã có lỗi xảy ra", Toast.LENGTH_LONG).show();
                });
    }


    @Override
    public void onSuccess(LoginResult loginResult) {
        // Only the token string of the Facebook access token goes to the backend.
        loginFacebook(loginResult.getAccessToken().getToken());
    }

    @Override
    public void onCancel() {
        // The dialog is only shown after onSuccess, so here the dismiss is normally a no-op.
        dimissDialog();
        Toast.makeText(this, "Đăng nhập Facebook thất bại!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(FacebookException e) {
        dimissDialog();
        Toast.makeText(this, "Đăng nhập Facebook thất bại!", Toast.LENGTH_LONG).show();
    }

    public void getHashkey() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), PackageManager.GET_SIGNATURES);
            // Logs one line per signature.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // The SHA digest of the certificate bytes is Base64-encoded with NO_WRAP, so each
                // hash stays on a single log line.
                String hashkey = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                Log.e("fap_Base64", hashkey);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("Name not found", e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            Log.d("Error", e.getMessage(), e);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        dimissDialog();
        Toast.makeText(this, "Đăng nhập Google thất bại!", Toast.LENGTH_LONG).show();
    }

}
