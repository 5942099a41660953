package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.bluelinelabs.logansquare.d_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes LessonSecondV1. Keys not handled here go to the LessonBaseV1 mapper, in both
 * directions.
 */
public final class LessonSecondV1$$JsonObjectMapper extends c_2<LessonSecondV1>
{
	private static final c_2<LessonBaseV1> parentObjectMapper = d_2.b(LessonBaseV1.class);
	private static final c_2<ImageV1> IMAGE_V1_MAPPER = d_2.b(ImageV1.class);

	@Override
	public LessonSecondV1 parse(JsonParser jsonParser) throws IOException
	{
		LessonSecondV1 instance = new LessonSecondV1();
		if (jsonParser.m() == null)
		{
			jsonParser.W();
		}
		// Anything that is not an object returns null rather than an empty instance, so callers
		// must check the result.
		if (jsonParser.m() != JsonToken.START_OBJECT)
		{
			jsonParser.aa();
			return null;
		}
		// parseField runs once per key, in input order. A repeated key overwrites the earlier
		// value.
		while (jsonParser.W() != JsonToken.END_OBJECT)
		{
			String fieldName = jsonParser.l();
			jsonParser.W();
			parseField(instance, fieldName, jsonParser);
			jsonParser.aa();
		}
		return instance;
	}

	@Override
	public void parseField(LessonSecondV1 instance, String fieldName, JsonParser jsonParser) throws IOException
	{
		if ("_id".equals(fieldName))
		{
			instance._id = jsonParser.b((String) null);
		}
		else if ("_type".equals(fieldName))
		{
			instance._type = jsonParser.b((String) null);
		}
		else if ("isThumb".equals(fieldName))
		{
			instance.isThumb = jsonParser.M();
		}
		else if ("isTop".equals(fieldName))
		{
			instance.isTop = jsonParser.M();
		}
		else if ("lessonId".equals(fieldName))
		{
			instance.lessonId = jsonParser.b((String) null);
		}
		else if ("secondId".equals(fieldName))
		{
			instance.secondId = jsonParser.b((String) null);
		}
		else if ("status".equals(fieldName))
		{
			instance.status = jsonParser.M();
		}
		else if ("tags".equals(fieldName))
		{
			// Any value that is not an array replaces the default empty list with null.
			if (jsonParser.m() == JsonToken.START_ARRAY)
			{
				ArrayList<String> collection1 = new ArrayList<String>();
				while (jsonParser.W() != JsonToken.END_ARRAY)
				{
					String item1;
					item1 = jsonParser.b((String) null);
					collection1.add(item1);
				}
				instance.tags = collection1;
			}
			else
			{
				instance.tags = null;
			}
		}
		else if ("thumbCount".equals(fieldName))
		{
			instance.thumbCount = jsonParser.M();
		}
		else if ("time".equals(fieldName))
		{
			instance.time = jsonParser.b((String) null);
		}
		else if ("typeString".equals(fieldName))
		{
			instance.typeString = jsonParser.b((String) null);
		}
		else if ("videoCover".equals(fieldName))
		{
			// Replaces the default empty ImageV1 with whatever the image mapper returns, including
			// null.
			instance.videoCover = IMAGE_V1_MAPPER.parse(jsonParser);
		}
		else if ("videoDuration".equals(fieldName))
		{
			instance.videoDuration = jsonParser.M();
		}
		else if ("videoPlayUrl".equals(fieldName))
		{
			instance.videoPlayUrl = jsonParser.b((String) null);
		}
		else if ("videoTitle".equals(fieldName))
		{
			instance.videoTitle = jsonParser.b((String) null);
		}
		else
		{
			// Unmatched keys fall through to LessonBaseV1, so a key handled above hides a parent
			// field of the same name.
			parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(LessonSecondV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
	{
		if (writeStartAndEnd)
		{
			jsonGenerator.u();
		}
		// Null strings are left out. The int fields are always written, so an unset count appears
		// as 0.
		if (object._id != null)
		{
			jsonGenerator.a("_id", object._id);
		}
		if (object._type != null)
		{
			jsonGenerator.a("_type", object._type);
		}
		jsonGenerator.a("isThumb", object.isThumb);
		jsonGenerator.a("isTop", object.isTop);
		if (object.lessonId != null)
		{
			jsonGenerator.a("lessonId", object.lessonId);
		}
		if (object.secondId != null)
		{
			jsonGenerator.a("secondId", object.secondId);
		}
		jsonGenerator.a("status", object.status);
		List<String> lslist = object.tags;
		if (lslist != null)
		{
			jsonGenerator.c("tags");
			jsonGenerator.t();
			for (String lslistitem : lslist)
			{
				// Null entries are dropped, so a list read back can be shorter than the one
				// written.
				if (lslistitem != null)
				{
					jsonGenerator.j(lslistitem);
				}
			}
			jsonGenerator.q();
		}
		jsonGenerator.a("thumbCount", object.thumbCount);
		if (object.time != null)
		{
			jsonGenerator.a("time", object.time);
		}
		if (object.typeString != null)
		{
			jsonGenerator.a("typeString", object.typeString);
		}
		if (object.videoCover != null)
		{
			jsonGenerator.c("videoCover");
			// true makes the image mapper write its own object bounds.
			IMAGE_V1_MAPPER.serialize(object.videoCover, jsonGenerator, true);
		}
		jsonGenerator.a("videoDuration", object.videoDuration);
		if (object.videoPlayUrl != null)
		{
			jsonGenerator.a("videoPlayUrl", object.videoPlayUrl);
		}
		if (object.videoTitle != null)
		{
			jsonGenerator.a("videoTitle", object.videoTitle);
		}
		// Parent fields are written inside this object after the subclass fields. false stops the
		// parent from opening a second object.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd)
		{
			jsonGenerator.r();
		}
	}
}
