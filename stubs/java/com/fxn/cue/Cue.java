package com.fxn.cue;

import android.content.Context;
import android.widget.Toast;

import com.fxn.cue.enums.Duration;
import com.fxn.cue.enums.Type;

/**
 * Stand-in for the Cue library: shows its message as a short toast at the given gravity.
 */
public class Cue {
    private Context context;
    private String message;
    private int gravity;

    public static Cue init() {
        return new Cue();
    }

    public Cue with(Context context) {
        this.context = context;
        return this;
    }

    public Cue setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * The type is dropped here, so every kind looks alike, while the Cue library styles the
     * message by its type.
     */
    public Cue setType(Type type) {
        return this;
    }

    public Cue setDuration(Duration duration) {
        return this;
    }

    public Cue setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public void show() {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
