/*
 * Dialog offering three buttons to switch the environment held by EnvConfig. On construction it
 * inflates the layout, wires all three buttons to this listener and disables the button for the
 * environment already active. A click calls EnvConfig.setEnv, which persists the choice and
 * notifies its listeners; the dialog does not dismiss itself afterwards.
 */
package com.quararen.switchenv;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

public class EnvSwitchDialog extends Dialog implements View.OnClickListener {
    private Button devButton;
    private Button betaButton;
    private Button releaseButton;

    public EnvSwitchDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.env_switch_dialog, null);
        devButton = (Button) view.findViewById(R.id.dev_btn);
        betaButton = (Button) view.findViewById(R.id.beta_btn);
        releaseButton = (Button) view.findViewById(R.id.release_btn);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setTitle("切换环境");
        devButton.setOnClickListener(this);
        betaButton.setOnClickListener(this);
        releaseButton.setOnClickListener(this);
        // Release and any other value fall to default, disabling the release button.
        switch (EnvConfig.getInstance().getEnv()) {
            case Dev:
                devButton.setEnabled(false);
                break;
            case Beta:
                betaButton.setEnabled(false);
                break;
            default:
                releaseButton.setEnabled(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart so the window exists; -1 is MATCH_PARENT for full width and -2 is
        // WRAP_CONTENT for the height.
        WindowManager.LayoutParams mParams = this.getWindow().getAttributes();
        mParams.width = -1;
        mParams.height = -2;
        this.getWindow().setAttributes(mParams);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by reference to the fields captured in the constructor.
        if (v == this.devButton) {
            EnvConfig.getInstance().setEnv(EnvType.Dev);

        } else if (v == this.betaButton) {
            EnvConfig.getInstance().setEnv(EnvType.Beta);
        } else if (v == this.releaseButton) {
            EnvConfig.getInstance().setEnv(EnvType.Release);
        }

    }
}
