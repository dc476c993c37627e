/*
 * Runs the ClassProp, CtorProp and MethodProp mains and checks the signature each prints back. The
 * printed form puts ", " between list items, collapses repeated spaces and turns a type it cannot
 * resolve into Object. Also checks that ClassProp equality ignores the order of implemented
 * interfaces.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Before;
import org.junit.Test;

// The parse tools as their mains run them: without ParseHeader.loader.
public class PropTest
{
    @Before
    public void noLoader()
    {
	// ParseHeader.loader is static, so a value left by another test class would otherwise reach
	// these tests.
	ParseHeader.loader = null;
    }

    // What a main prints on System.out.
    static String printed(Runnable tool)
    {
	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	PrintStream stdout = System.out;
	// Autoflush writes each print straight into the buffer. The finally block restores the real
	// stream even when the tool throws, so later tests print normally. trim drops the trailing
	// newline.
	System.setOut(new PrintStream(bytes, true));
	try
	{
	    tool.run();
	}
	finally
	{
	    System.setOut(stdout);
	}
	return bytes.toString().trim();
    }

    @Test
    public void toolsPrintSignatureBack()
    {
	assertEquals("public final class Foo extends Number",
		printed(() -> ClassProp.main(new String[] { "public final class Foo extends Number" })));
	assertEquals("public class Foo implements Runnable, java.io.Serializable",
		printed(() -> ClassProp.main(new String[] { "public class Foo implements Runnable, java.io.Serializable" })));
	assertEquals("protected Foo(int, String)",
		printed(() -> CtorProp.main(new String[] { "protected Foo(int,String)" })));
	assertEquals("public static String[] f(int[][], java.util.List)",
		printed(() -> MethodProp.main(new String[] { "public static String[]  f(int[][], java.util.List)" })));
    }

    @Test
    public void unknownTypeBecomesObject()
    {
	// With no loader, T cannot be resolved, so both the return type and the parameter print as
	// Object.
	assertEquals("public Object go(Object)", printed(() -> MethodProp.main(new String[] { "public T go(T)" })));
    }

    @Test
    public void classPropIgnoresInterfaceOrder()
    {
	ClassProp p = new ClassProp("public class Foo implements Runnable, Cloneable");
	assertTrue(p.equals(new ClassProp("public class Foo implements Cloneable, Runnable")));
	assertFalse(p.equals(new ClassProp("public class Foo implements Cloneable, Comparable")));
    }
}
