package app.statuses;

import functions.Mapper;

@SuppressWarnings("ALL")
public final class IntegerMapper implements Mapper {
	@Override
	public final Object map(Object source) {
		return (Integer) source;
	}
}
