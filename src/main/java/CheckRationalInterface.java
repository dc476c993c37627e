// Checks class interface for "Rational".
public class CheckRationalInterface
{
    /**
     * Command-line arguments are ignored and the returned class is discarded, so the printed
     * report is the only result of a run.
     */
    public static void main(String[] argv)
    {
	// Extra spaces between return type and method name do no harm, because ParseHeader splits each
	// signature into whitespace-separated tokens.
	ClassInterfaceChecker.check(
	    "public class Rational",
	    new String[] {
		"public Rational()",
		"public Rational(long)",
		"public Rational(long,long)"
	    },
	    new String[] {
		"public long    getNumerator()",
		"public long    getDenominator()",
		"public Rational    add(Rational)",
		"public Rational    subtract(Rational)",
		"public Rational    multiply(Rational)",
		"public Rational    divide(Rational)",
		"public String    toString()",
		"public double    toDouble()",
		"public boolean    equals(Object)",
		"public void    reduce()"
	    },
	    true,
	    System.out
	    );
    }
}
