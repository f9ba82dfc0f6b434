/*
 * Interface extending BlockStateValue with float sampling, bound and weight accessors, two counts
 * and a string.
 */
package unnamed;

public interface ValueProvider extends BlockStateValue {

	float sample(double x);

	float getWeight();

	float getMaxValue();

	float getMinValue();

	int getCount();

	int getSteps();

	float evaluate(double value);

	String bottom();

	float getDefault();
}
