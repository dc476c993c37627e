/*
 * Holds a constructor's modifier bits, name and parameter types, built either from signature text
 * through ParseHeader or from a reflected Constructor, so equals can compare an expected signature
 * with a found one. A match requires the same parameter types in the same order, the same name and
 * exactly the same modifier bits.
 */
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;

public class CtorProp
{
    // Properties:
    private String name;
    private int modifier;
    private Class[] argTypes;

    public CtorProp(int modifier, String name, Class[] argTypes)
    {
	this.name = name;
	this.modifier = modifier;
	this.argTypes = argTypes;
    }

    public CtorProp(String s)
    {
	// For "public Rational(long,long)" this gives the modifiers {public} (the last token before
	// "(" is taken as the name), the name Rational and the parameter types {long, long}.
	this(	ParseHeader.namesToModifier(ParseHeader.getCtorModifierNames(s)),
		ParseHeader.getCtorName(s),
		ParseHeader.classesForNames(ParseHeader.getArgTypeNames(s)));
    }

    public CtorProp(Constructor c)
    {
	// Constructor.getName returns the declaring class's binary name, so it equals the parsed name
	// only for a class in the unnamed package.
	this(c.getModifiers(), c.getName(), c.getParameterTypes());
    }

    public boolean equals(CtorProp p)
    {
	// Parameters are compared by position, so (long,int) does not match (int,long).
	if (argTypes.length != p.argTypes.length)
	    return false;
	for (int i = 0; i < argTypes.length; i++)
	    if (!argTypes[i].equals(p.argTypes[i]))
		return false;
	return (name.equals(p.name)) && (modifier == p.modifier);
    }

    public boolean equals(Constructor c)
    {
	return this.equals(new CtorProp(c));
    }

    public static void main(String[] s)
    {
	CtorProp p = new CtorProp(s[0]);
	System.out.println(p.toString());
    }

    public static CtorProp[] makeCtorProps(String[] strings)
    {
	CtorProp[] props = new CtorProp[strings.length];
	for (int i = 0; i < strings.length; i++)
	    props[i] = new CtorProp(strings[i]);
	return props;
    }

    public String toString()
    {
	String ret = "";
	ret += Modifier.toString(modifier) + " " + name + "(";
	for (int i = 0; i < argTypes.length; i++)
	{
	    ret += ParseHeader.cleanUpTypename(argTypes[i].toString());
	    if (i < argTypes.length-1)
		ret += ", ";
	}
	ret += ")";
	return ret.trim();
    }
}
