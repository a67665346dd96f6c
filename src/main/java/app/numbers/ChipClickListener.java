package app.numbers;
public class ChipClickListener {
}
