package model;

import app.ui3.DialogManager;

/** Makes the model loader for one model and data class pair, given the loader registry. */
public interface Clock {
    SwitchStateHolder createLoader(DialogManager dialogManager);
}
