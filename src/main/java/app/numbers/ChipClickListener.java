package app.numbers;

public interface ChipClickListener {
}
