package app.binding;

public final class CantoneseTranslatorBinding {
}
