/*
 * Loads a named class and checks it by reflection against an expected header, constructor list and
 * method list, printing an "exists" or PROBLEM line for each expectation and then a problem total.
 * Expected signatures are parsed into ClassProp, CtorProp and MethodProp objects and compared with
 * Props built from the loaded Class, Constructors and Methods. The new loader is stored in
 * ParseHeader's static field before any parsing, so type names in the signatures resolve through
 * the same loader as the target class. Public non-final fields are also counted as problems.
 */
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class ClassInterfaceChecker
{
    // Primary method: checks the class named in header for the interface
    // specified by the header, ctorSigs, and methodSigs, printing messages
    // about anything that's wrong to out.  Returns a reference to the class,
    // or null if it can't be loaded.
    public static Class check(
	    String header,
	    String[] ctorSigs,
	    String[] methodSigs,
	    boolean wantMessages,
	    PrintStream out)
    {
	// Without wantMessages the report goes nowhere, and only the returned class tells the result.
	if (!wantMessages)
	    out = new PrintStream(OutputStream.nullOutputStream());

	ClassLoader loader = new JarClassLoader();
	// This must happen before the Props are built, because their parsing resolves type names
	// through ParseHeader.loader; the field is still set after this method returns.
	ParseHeader.loader = loader;

	Class theClass = null;
	ClassProp headProp = new ClassProp(header);
	CtorProp[] ctorProps = CtorProp.makeCtorProps(ctorSigs);
	MethodProp[] methodProps = MethodProp.makeMethodProps(methodSigs);

	int problems = 0;

	out.println("=====================" +
		"===================================================");
	String targName = headProp.getName();
	out.println("Checking for interface problems in " + 
		targName + " class.");

	out.print("Loading " + targName + ".class...");
	try
	{
	    // loadClass asks the parent loader first and falls back to JarClassLoader.findClass only
	    // if the parent fails.
	    theClass = loader.loadClass(targName);
	}
	catch (ClassNotFoundException e)
	{
	    out.println(
		    "\n >>>PROBLEM: Couldn't find " + targName + ".class.");
	    // Returning here prints no TOTAL line and skips every later check.
	    return null;
	}
	out.println(" loaded.");

	out.println("Checking class header:");
	// This calls ClassProp.equals(Class), which requires the same name, modifier bits, superclass
	// and interface set.
	if (headProp.equals(theClass))
	    out.println(" " + headProp + " : exists.");
	else
	{
	    out.println(" >>>PROBLEM: header " + headProp + " NOT FOUND AS REQUIRED.");
	    problems++;
	}

	// Declared constructors include non-public ones, but modifiers must match exactly, so a
	// private constructor with the right parameters is still reported as missing.
	Constructor[] foundCtors = theClass.getDeclaredConstructors();
	out.println("Checking constructor signatures: ");
	for (int i = 0; i < ctorProps.length; i++)
	{
	    boolean matched = false;
	    for (int j = 0; j < foundCtors.length; j++)
	    {
		if (ctorProps[i].equals(foundCtors[j]))
		{
		    matched = true;
		    out.println(" " + ctorProps[i] + " : exists.");
		    break;
		}
	    }
	    if (!matched)
	    {
		out.println(" >>>PROBLEM: " + ctorProps[i] + " NOT FOUND AS REQUIRED.");
		problems++;
	    }
	}

	// getDeclaredMethods leaves out inherited methods, so an expected method the class only
	// inherits counts as a problem.
	Method[] foundMethods = theClass.getDeclaredMethods();
	out.println("Checking method signatures: ");
	for (int i = 0; i < methodProps.length; i++)
	{
	    boolean matched = false;
	    for (int j = 0; j < foundMethods.length; j++)
	    {
		if (methodProps[i].equals(foundMethods[j]))
		{
		    matched = true;
		    out.println(" " + methodProps[i] + " : exists.");
		    break;
		}
	    }
	    if (!matched)
	    {
		out.println(" >>>PROBLEM: " + methodProps[i] + " NOT FOUND AS REQUIRED.");
		problems++;
	    }
	}

	// getFields returns only public fields, inherited ones included, so a public non-final field
	// in a superclass is also reported here.
	Field[] fields = theClass.getFields();
	boolean printed = false;
	out.println("Checking variables' visibility: ");
	for (int i = 0; i < fields.length; i++)
	{
	    if (    Modifier.isPublic(fields[i].getModifiers()) &&
		    (!Modifier.isFinal(fields[i].getModifiers())) )
	    {
		out.println(" >>>PROBLEM: " + fields[i].getName() + " PUBLIC AND NOT FINAL.");
		problems++;
		printed = true;
	    }
	}
	if (!printed)
	    out.println(" okay; none public and not final.");

	out.println("TOTAL: " + problems + " interface problems with " + targName + " class.");
	out.println("=====================" +
		"===================================================");
	return theClass;
    }
}
