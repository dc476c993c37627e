/*
 * Splits signature and header text into modifiers, names and type names using StringTokenizer,
 * turns type names into Class objects and turns reflected type names back into source-style text.
 * Type lookup goes through the static loader set by ClassInterfaceChecker.check, so names in the
 * signatures resolve the same way as the class being checked. A name that cannot be resolved falls
 * back to Object, with a message on standard error.
 */
import java.lang.reflect.Modifier;
import java.util.StringTokenizer;

public class ParseHeader
{
    /**
     * When null, lookups use Class.forName with the caller's own loader.
     */
    public static ClassLoader loader;
    /**
     * Cached Object class, returned whenever a type name cannot be resolved.
     */
    static Class objectClass;

    // Convenience method for Class.forName():
    static Class forName(String name)
    {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e)
	{
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    public static Class classForName(String typename)
    {
	typename = typename.trim();
	if (typename.equals("boolean"))
	    return boolean.class;
	if (typename.equals("byte"))
	    return byte.class;
	if (typename.equals("short"))
	    return short.class;
	if (typename.equals("int"))
	    return int.class;
	if (typename.equals("long"))
	    return long.class;
	if (typename.equals("float"))
	    return float.class;
	if (typename.equals("double"))
	    return double.class;
	if (typename.equals("char"))
	    return char.class;
	if (typename.equals("void"))
	    return void.class;
	
	// else it's an object type:

	// process arrays:
	int depth = 0;
	String brackets = "";
	String endBracket = "";
	// Each trailing "[]" pair adds one dimension: "int[][]" ends with depth 2, brackets "[[" and
	// typename "int".
	while (typename.endsWith("[]"))
	{
	    depth++;
	    typename = typename.substring(0,typename.length() - ("[]").length());
	    brackets += "[";
	}

	if (depth > 0)
	{
	    typename = typename.trim();
	    if (typename.equals("boolean"))
		typename = "Z";
	    else if (typename.equals("byte"))
		typename = "B";
	    else if (typename.equals("short"))
		typename = "S";
	    else if (typename.equals("char"))
		typename = "C";
	    else if (typename.equals("int"))
		typename = "I";
	    else if (typename.equals("long"))
		typename = "J";
	    else if (typename.equals("float"))
		typename = "F";
	    else if (typename.equals("double"))
		typename = "D";
	    else
	    {
		// Object element types are wrapped as "L...;", so "String[]" first becomes "[LString;".
		brackets += "L";
		endBracket = ";";
	    }
	}


	Class ret;
	try {
	    // Array names use descriptor form: "int[][]" becomes "[[I" and "Foo[]" becomes "[LFoo;".
	    // Class.forName takes them through the loader too; loadClass doesn't.
	    String name = (depth == 0 ? typename : brackets + typename + endBracket);
	    // Passing false means a class found here is loaded but its static initializers are not
	    // run.
	    ret = (loader == null ? Class.forName(name) : Class.forName(name, false, loader));
	} catch (ClassNotFoundException e)
	{
	    try {
		// Unqualified names are retried in java.lang: "[LString;" fails, so the next try is
		// "[Ljava.lang.String;".
		typename = "java.lang." + typename;
		typename = (depth == 0 ? typename : brackets + typename + endBracket);
		ret = (loader == null ? Class.forName(typename) : Class.forName(typename, false, loader));
	    } catch (ClassNotFoundException f)
	    {
		// The fallback still produces a Class, so parsing carries on, but the signature will then
		// match only a real Object type.
		System.err.println("class " + typename + " not found; using Object (try fully qualified name next time?)");
		ret = objectClass != null ? objectClass : (objectClass = forName("java.lang.Object"));
	    }
	}
	return ret;
    }

    public static Class[] classesForNames(String[] strings)
    {
	Class[] classes = new Class[strings.length];
	for (int i = 0; i < strings.length; i++)
	    classes[i] = classForName(strings[i]);
	return classes;
    }

    /**
     * Reverses Class.toString output into source-style names: "class [Ljava.lang.String;" loses
     * "class ", counts depth 1, strips the L and ";" to get java.lang.String, drops java.lang. and
     * ends as "String[]".
     */
    public static String cleanUpTypename(String typename)
    {
	typename = typename.trim();
	if (typename.indexOf("class ") == 0)
	    typename = typename.substring("class ".length()).trim();
	else if (typename.indexOf("interface ") == 0)
	    typename = typename.substring("interface ".length()).trim();

	// process arrays:
	int depth = 0;
	while (typename.charAt(0) == '[')
	    { depth++; typename = typename.substring(1); }
	
	if (depth > 0)
	{
	    switch (typename.charAt(0))
	    {
		case 'B':	typename = "byte";	break;
		case 'C':	typename = "char";	break;
		case 'D':	typename = "double";	break;
		case 'F':	typename = "float";	break;
		case 'I':	typename = "int";	break;
		case 'J':	typename = "long";	break;
		case 'L':	typename = typename.substring(1,typename.length()-1);	break;
		case 'S':	typename = "short";	break;
		case 'Z':	typename = "boolean";	break;
	    }
	}
	// Only the java.lang. prefix is removed; names in any other package stay fully qualified.
	if (typename.indexOf("java.lang.") == 0)
	    typename = typename.substring("java.lang.".length()).trim();
	while (depth-- > 0)
	    typename += "[]";
	return typename;
    }

    /**
     * Uses the first "(" and the first ")"; "()" or text without parentheses gives an empty array.
     * From each comma-separated piece only the first token is kept, so "(long n, long d)" gives
     * {"long", "long"}.
     */
    public static String[] getArgTypeNames(String s)
    {
	int start = s.indexOf("(");
	int end = s.indexOf(")");
	if (start >= end-1 || start < 0 || end < 0)
	    return new String[] {};

	String types = s.substring(start+1,end);
	StringTokenizer args = new StringTokenizer(types, ",");
	String[] ret = new String[args.countTokens()];
	int i = 0;
	while (args.hasMoreTokens())
	{
	    ret[i++] = (new StringTokenizer(args.nextToken())).nextToken();
	}
	return ret;
    }

    /**
     * Tokens before the first "class" are the modifiers: "public final class X" gives {public,
     * final}.
     */
    public static String[] getClassModifierNames(String s)
    {
	String modifiers = s.substring(0, s.indexOf("class"));
	StringTokenizer tok = new StringTokenizer(modifiers);
	String[] ret = new String[tok.countTokens()];
	for (int i = 0; i < ret.length; i++)
	    ret[i] = tok.nextToken();
	return ret;
    }

    /**
     * The first token after "class" is the name; any "extends" or "implements" text after it is
     * ignored here.
     */
    public static String getClassName(String s)
    {
	String name = s.substring(s.indexOf("class") + "class".length());
	return (new StringTokenizer(name)).nextToken();
    }

    public static String[] getCtorModifierNames(String s)
    {
	String modifiers = s.substring(0, s.indexOf("("));
	StringTokenizer tok = new StringTokenizer(modifiers);
	// The final token before "(" is the constructor name, so it is left out of the modifiers.
	String[] ret = new String[tok.countTokens()-1];	// skip name
	for (int i = 0; i < ret.length; i++)
	    ret[i] = tok.nextToken();
	return ret;
    }

    public static String getCtorName(String s)
    {
	return getMethodName(s);
    }

    public static String[] getInterfaceNames(String s)
    {
	String interfaces = "";
	// With no "implements" clause the text stays empty and the tokenizer returns no tokens, giving
	// an empty array.
	int i = s.indexOf("implements");
	if (i >= 0)
	    interfaces = s.substring(i + "implements".length());
	StringTokenizer tok = new StringTokenizer(interfaces, ",");
	String[] ret = new String[tok.countTokens()];
	for (i = 0; i < ret.length; i++)
	    ret[i] = tok.nextToken().trim();
	return ret;
    }

    public static String[] getMethodModifierNames(String s)
    {
	String modifiers = s.substring(0, s.indexOf("("));
	StringTokenizer tok = new StringTokenizer(modifiers);
	// The last two tokens before "(" are the return type and the name; "public Rational
	// add(Rational)" leaves just {public}.
	String[] ret = new String[tok.countTokens()-2];	// skip return and name
	for (int i = 0; i < ret .length; i++)
	    ret[i] = tok.nextToken();
	return ret;
    }

    public static String getMethodName(String s)
    {
	String modifiers = s.substring(0, s.indexOf("("));
	StringTokenizer tok = new StringTokenizer(modifiers);
	// The name is the last token before "(", so every earlier token is skipped.
	int numSkip = tok.countTokens() - 1;
	for (int i = 0; i < numSkip; i++)
	    tok.nextToken();
	return tok.nextToken();
    }

    public static String getReturnTypeName(String s)
    {
	String modifiers = s.substring(0, s.indexOf("("));
	StringTokenizer tok = new StringTokenizer(modifiers);
	// The return type is the second-to-last token before "(", just before the method name.
	int numSkip = tok.countTokens() - 2;
	for (int i = 0; i < numSkip; i++)
	    tok.nextToken();
	return tok.nextToken();
    }

    public static String getSuperclassName(String s)
    {
	// With no "extends" clause the default "Object" is used, and classForName resolves it through
	// its java.lang. retry.
	String name = "Object";
	int i = s.indexOf("extends");
	if (i >= 0)
	    name = s.substring(i + "extends".length());
	return (new StringTokenizer(name)).nextToken();
    }

    public static int nameToModifier(String name)
    {
	if (name.equals("public"))
	    return Modifier.PUBLIC;
	else if (name.equals("private"))
	    return Modifier.PRIVATE;
	else if (name.equals("protected"))
	    return Modifier.PROTECTED;
	else if (name.equals("static"))
	    return Modifier.STATIC;
	else if (name.equals("final"))
	    return Modifier.FINAL;
	else if (name.equals("abstract"))
	    return Modifier.ABSTRACT;
	else if (name.equals("synchronized"))
	    return Modifier.SYNCHRONIZED;
	else if (name.equals("native"))
	    return Modifier.NATIVE;
	else
	{
	    // An unknown word contributes no bits, so a modifier this method does not list leaves the
	    // compared value unchanged.
	    System.err.println("Modifier " + name + " not recognized; ignoring.");
	    return 0;
	}
    }

    /**
     * The bits are ORed together, so a repeated modifier has no extra effect and an empty list
     * gives 0.
     */
    public static int namesToModifier(String[] names)
    {
	int ret = 0;
	for (int i = 0; i < names.length; i++)
	    ret |= nameToModifier(names[i]);
	return ret;
    }
}
