package spring;

/**
 * A damped spring: stiffness and damping ratio around finalPosition. advance steps a value and
 * velocity forward by a time in milliseconds with the closed-form solution of the spring.
 */
public final class SpringParams {
    public double naturalFreq = Math.sqrt(1500.0d);
    public double dampingRatio = 0.5d;
    public double finalPosition = Double.MAX_VALUE;
    public double valueThreshold;
    public double velocityThreshold;
    private boolean initialized;
    private double gammaPlus;
    private double gammaMinus;
    private double dampedFreq;
    private final MotionState state = new MotionState();

    private void init() {
        if (initialized) {
            return;
        }
        if (finalPosition == Double.MAX_VALUE) {
            throw new IllegalStateException("Error: Final position of the spring must be set before the animation starts");
        }
        if (dampingRatio > 1.0d) {
            gammaPlus = (-dampingRatio * naturalFreq) + (naturalFreq * Math.sqrt(dampingRatio * dampingRatio - 1.0d));
            gammaMinus = (-dampingRatio * naturalFreq) - (naturalFreq * Math.sqrt(dampingRatio * dampingRatio - 1.0d));
        } else if (dampingRatio >= 0.0d && dampingRatio < 1.0d) {
            dampedFreq = naturalFreq * Math.sqrt(1.0d - dampingRatio * dampingRatio);
        }
        initialized = true;
    }

    public MotionState advance(double lastDisplacement, double lastVelocity, long timeElapsed) {
        init();
        double deltaT = timeElapsed / 1000.0d;
        lastDisplacement -= finalPosition;
        double displacement;
        double currentVelocity;
        if (dampingRatio > 1.0d) {
            // Overdamped
            double coeffA = lastDisplacement - (gammaMinus * lastDisplacement - lastVelocity) / (gammaMinus - gammaPlus);
            double coeffB = (gammaMinus * lastDisplacement - lastVelocity) / (gammaMinus - gammaPlus);
            displacement = coeffA * Math.pow(Math.E, gammaMinus * deltaT) + coeffB * Math.pow(Math.E, gammaPlus * deltaT);
            currentVelocity = coeffA * gammaMinus * Math.pow(Math.E, gammaMinus * deltaT) + coeffB * gammaPlus * Math.pow(Math.E, gammaPlus * deltaT);
        } else if (dampingRatio == 1.0d) {
            // Critically damped
            double coeffA = lastDisplacement;
            double coeffB = lastVelocity + naturalFreq * lastDisplacement;
            displacement = (coeffA + coeffB * deltaT) * Math.pow(Math.E, -naturalFreq * deltaT);
            currentVelocity = (coeffA + coeffB * deltaT) * Math.pow(Math.E, -naturalFreq * deltaT) * -naturalFreq + coeffB * Math.pow(Math.E, -naturalFreq * deltaT);
        } else {
            // Underdamped
            double cosCoeff = lastDisplacement;
            double sinCoeff = (1.0d / dampedFreq) * (dampingRatio * naturalFreq * lastDisplacement + lastVelocity);
            displacement = Math.pow(Math.E, -dampingRatio * naturalFreq * deltaT) * (cosCoeff * Math.cos(dampedFreq * deltaT) + sinCoeff * Math.sin(dampedFreq * deltaT));
            currentVelocity = displacement * -naturalFreq * dampingRatio + Math.pow(Math.E, -dampingRatio * naturalFreq * deltaT) * (-dampedFreq * cosCoeff * Math.sin(dampedFreq * deltaT) + dampedFreq * sinCoeff * Math.cos(dampedFreq * deltaT));
        }
        state.value = (float) (displacement + finalPosition);
        state.velocity = (float) currentVelocity;
        return state;
    }
}
