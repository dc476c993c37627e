/*
 * Compiles the Rational and Faulty test data into the working directory once, before any test
 * runs, because every test needs those class files there. The tests then compare the reports that
 * CheckRationalInterface.main and ClassInterfaceChecker.check print against expected lines, by
 * counting marker phrases. They also check that JarClassLoader defines classes from class files in
 * the working directory and throws when the file is absent.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import javax.tools.ToolProvider;
import org.junit.BeforeClass;
import org.junit.Test;

// Runs in target/test-work (see pom.xml): the data classes are compiled there, where only
// JarClassLoader finds them.
public class CheckTest
{
    @BeforeClass
    public static void compileData()
    {
	// The test data sources sit under the project base directory. Compiling them with -d "." puts
	// the class files in the current directory. With null streams, the compiler uses the standard
	// streams, and it returns 0 on success.
	String data = System.getProperty("basedir") + "/src/test/data/";
	assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
		"-d", ".", data + "Rational.java", data + "Faulty.java"));
    }

    private static int count(String text, String part)
    {
	// The part is a regular expression, so callers escape dots. The limit -1 keeps trailing empty
	// pieces, which makes a match at the very end count: "a.b." split on "\\." gives three pieces,
	// so the count is 2.
	return text.split(part, -1).length - 1;
    }

    @Test
    public void rationalProgramFindsEverySignature()
    {
	String report = PropTest.printed(() -> CheckRationalInterface.main(new String[0]));
	// The header, 3 constructors and 10 methods.
	assertEquals(report, 14, count(report, " : exists\\."));
	assertTrue(report.contains(" public Rational(long, long) : exists."));
	assertTrue(report.contains("TOTAL: 0 interface problems with Rational class."));
    }

    @Test
    public void checkReportsEachProblem()
    {
	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	// Faulty fails in five places. It also implements Cloneable, no-argument and public int
	// constructors are absent, size returns long, and count is public and not final.
	Class c = ClassInterfaceChecker.check(
		"public class Faulty implements Runnable",
		new String[] { "public Faulty()", "public Faulty(int)", "public Faulty(int[][], String)" },
		new String[] { "public String[] names()", "public Faulty[] all(java.util.List)", "public int size()" },
		true, new PrintStream(bytes, true));
	String report = bytes.toString();
	assertEquals("Faulty", c.getName());
	assertTrue(report, report.contains(
		" >>>PROBLEM: header public class Faulty implements Runnable NOT FOUND AS REQUIRED."));
	assertTrue(report.contains(" >>>PROBLEM: public Faulty() NOT FOUND AS REQUIRED."));
	assertTrue(report.contains(" >>>PROBLEM: public Faulty(int) NOT FOUND AS REQUIRED."));
	assertTrue(report.contains(" public Faulty(int[][], String) : exists."));
	assertTrue(report.contains(" public String[] names() : exists."));
	assertTrue(report.contains(" public Faulty[] all(java.util.List) : exists."));
	assertTrue(report.contains(" >>>PROBLEM: public int size() NOT FOUND AS REQUIRED."));
	assertTrue(report.contains(" >>>PROBLEM: count PUBLIC AND NOT FINAL."));
	// Counting the marker makes sure no unexpected sixth problem is reported.
	assertEquals(5, count(report, ">>>PROBLEM"));
	assertTrue(report.contains("TOTAL: 5 interface problems with Faulty class."));
    }

    @Test
    public void checkWithoutMessagesPrintsNothing()
    {
	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	PrintStream out = new PrintStream(bytes, true);
	// With messages off, check still returns the class despite the size() mismatch, or null for a
	// missing class, and writes nothing to the stream.
	assertEquals("Faulty", ClassInterfaceChecker.check("public class Faulty", new String[0],
		new String[] { "public int size()" }, false, out).getName());
	assertNull(ClassInterfaceChecker.check("public class Missing", new String[0], new String[0],
		false, out));
	assertEquals("", bytes.toString());
    }

    @Test
    public void checkOfMissingClassReturnsNull()
    {
	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	assertNull(ClassInterfaceChecker.check("public class Missing", new String[0], new String[0],
		true, new PrintStream(bytes, true)));
	assertTrue(bytes.toString().contains(">>>PROBLEM: Couldn't find Missing.class."));
    }

    @Test
    public void loaderReadsClassFileFromWorkingDirectory() throws Exception
    {
	JarClassLoader loader = new JarClassLoader();
	// The class was defined by this loader itself, since Faulty is compiled into the working
	// directory only.
	assertSame(loader, loader.loadClass("Faulty").getClassLoader());
    }

    @Test(expected = ClassNotFoundException.class)
    public void loaderThrowsWithoutClassFile() throws Exception
    {
	new JarClassLoader().loadClass("Missing");
    }
}
