package at.valsavel.tellme;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import at.valsavel.tellme.databinding.ActivityAuthBinding;
import at.valsavel.tellme.utils.AlertUtil;
import at.valsavel.tellme.utils.ApiInterfaceFactory;
import at.valsavel.tellme.utils.ReceiverServiceInterface;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks for an access code and lets the server check it. Only an accepted code opens MainActivity.
 */
public class AuthActivity extends AppCompatActivity {

    private ActivityAuthBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        binding = ActivityAuthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setTitle(getString(R.string.navigationdrawer_name));
        setSupportActionBar(binding.toolbar);

        // The unit choice only matters for internal usage
        if (Boolean.TRUE.equals(UserAccessActivity.isInternalUsage())) {
            binding.rgChooseInternal.setVisibility(View.VISIBLE);
        } else {
            binding.rgChooseInternal.setVisibility(View.GONE);
        }

        binding.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
    }

    private void sendCode() {
        String code = binding.etCode.getText().toString().trim();
        if (code.isEmpty()) {
            binding.etCode.setError(getString(R.string.form_error_mandatory));
            return;
        }

        binding.progressBar.setVisibility(View.VISIBLE);
        ApiInterfaceFactory.createService(this, ReceiverServiceInterface.class)
                .checkAuth(code)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            onAuthAccepted();
                        } else {
                            onAuthRefused();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        onAuthRefused();
                    }
                });
    }

    private void onAuthAccepted() {
        binding.progressBar.setVisibility(View.GONE);
        SharedPreferences preferences = getSharedPreferences(getString(R.string.PREFS_NAME), MODE_PRIVATE);
        preferences.edit().putBoolean(getString(R.string.USER_DEFAULTS_AUTH_CHECK), true).apply();
        UserAccessActivity.setInternal1(binding.rbtnInternal1.isChecked());

        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void onAuthRefused() {
        binding.progressBar.setVisibility(View.GONE);
        AlertUtil.showAlert(this, null, getString(R.string.unknown_auth_token), getString(R.string.alert_ok), null);
    }
}
