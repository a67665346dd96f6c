package app.data;

/**
 * 三个整数的不可变容器。
 */
public final class IntTriple {

  public final int first;

  public final int second;

  public final int third;

  /**
   * 创建三元组。
   *
   * @param firstVal 第一个值
   * @param secondVal 第二个值
   * @param thirdVal 第三个值
   */
  public IntTriple(final int firstVal, final int secondVal, final int thirdVal) {
    // Fields are final and set only here, so a triple never changes after construction.
    this.first = firstVal;
    this.second = secondVal;
    this.third = thirdVal;
  }
}
