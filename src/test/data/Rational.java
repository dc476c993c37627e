// Test data: a Rational with exactly the interface that CheckRationalInterface requires.
public class Rational
{
    /**
     * Fields are reassigned only by the constructor and reduce(), so each arithmetic method builds
     * a new Rational and leaves both operands unchanged.
     */
    private long num;
    private long den;

    public Rational()
    {
	this(0, 1);
    }

    public Rational(long n)
    {
	this(n, 1);
    }

    public Rational(long n, long d)
    {
	num = n;
	den = d;
	reduce();
    }

    public long getNumerator()
    {
	return num;
    }

    public long getDenominator()
    {
	return den;
    }

    public Rational add(Rational r)
    {
	// Cross-multiplication over the product of the denominators, reduced by the constructor: 1/2 +
	// 1/3 gives (1*3 + 1*2)/(2*3) = 5/6.
	return new Rational(num * r.den + r.num * den, den * r.den);
    }

    public Rational subtract(Rational r)
    {
	return add(new Rational(-r.num, r.den));
    }

    public Rational multiply(Rational r)
    {
	return new Rational(num * r.num, den * r.den);
    }

    public Rational divide(Rational r)
    {
	return new Rational(num * r.den, den * r.num);
    }

    public String toString()
    {
	return num + "/" + den;
    }

    public double toDouble()
    {
	return (double) num / den;
    }

    public boolean equals(Object o)
    {
	return o instanceof Rational && ((Rational) o).num == num && ((Rational) o).den == den;
    }

    public void reduce()
    {
	// Euclid's algorithm on absolute values: for 4/6 the pair (4,6) becomes (6,4), then (4,2),
	// then (2,0), leaving the divisor a = 2 and the result 2/3.
	long a = Math.abs(num), b = Math.abs(den);
	while (b != 0)
	{
	    long t = a % b;
	    a = b;
	    b = t;
	}
	// a is zero only when num and den are both zero, and dividing is then skipped.
	if (a != 0)
	{
	    num /= a;
	    den /= a;
	}
    }
}
