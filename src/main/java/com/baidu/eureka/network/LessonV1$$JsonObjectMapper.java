package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.bluelinelabs.logansquare.d_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes LessonV1. It has no parent mapper, so keys not matched in parseField are
 * ignored during parsing.
 */
public final class LessonV1$$JsonObjectMapper extends c_2<LessonV1>
{
	private static final c_2<LessonGraphicV1> GRAPHIC_V1_MAPPER = d_2.b(LessonGraphicV1.class);
	private static final c_2<LessonArticleV1> ARTICLE_V1_MAPPER = d_2.b(LessonArticleV1.class);
	private static final c_2<LessonSecondV1> SECOND_V1_MAPPER = d_2.b(LessonSecondV1.class);
	private static final c_2<LessonHtmlV1> HTML_V1_MAPPER = d_2.b(LessonHtmlV1.class);
	private static final c_2<LessonPdfV1> PDF_V1_MAPPER = d_2.b(LessonPdfV1.class);
	private static final c_2<LessonAudioV1> AUDIO_V1_MAPPER = d_2.b(LessonAudioV1.class);
	private static final c_2<LessonVideoV1> VIDEO_V1_MAPPER = d_2.b(LessonVideoV1.class);

	@Override
	public LessonV1 parse(JsonParser jsonParser) throws IOException
	{
		LessonV1 instance = new LessonV1();
		if (jsonParser.m() == null)
		{
			jsonParser.W();
		}
		// Anything that is not an object returns null rather than an empty instance.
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
	public void parseField(LessonV1 instance, String fieldName, JsonParser jsonParser) throws IOException
	{
		if ("_id".equals(fieldName))
		{
			instance._id = jsonParser.b((String) null);
		}
		else if ("_subType".equals(fieldName))
		{
			// Read as a plain string. Nothing here checks that it names the tpl field that is
			// actually present.
			instance._subType = jsonParser.b((String) null);
		}
		else if ("_type".equals(fieldName))
		{
			instance._type = jsonParser.b((String) null);
		}
		else if ("tplLessonArticleV1".equals(fieldName))
		{
			instance.tplLessonArticleV1 = ARTICLE_V1_MAPPER.parse(jsonParser);
		}
		else if ("tplLessonAudioV1".equals(fieldName))
		{
			instance.tplLessonAudioV1 = AUDIO_V1_MAPPER.parse(jsonParser);
		}
		else if ("tplLessonGraphicV1".equals(fieldName))
		{
			instance.tplLessonGraphicV1 = GRAPHIC_V1_MAPPER.parse(jsonParser);
		}
		else if ("tplLessonHtmlV1".equals(fieldName))
		{
			instance.tplLessonHtmlV1 = HTML_V1_MAPPER.parse(jsonParser);
		}
		else if ("tplLessonPdfV1".equals(fieldName))
		{
			instance.tplLessonPdfV1 = PDF_V1_MAPPER.parse(jsonParser);
		}
		else if ("tplLessonSecondV1".equals(fieldName))
		{
			// For the second and video mappers, a value that is not an object stores null here.
			instance.tplLessonSecondV1 = SECOND_V1_MAPPER.parse(jsonParser);
		}
		else if ("tplLessonVideoV1".equals(fieldName))
		{
			instance.tplLessonVideoV1 = VIDEO_V1_MAPPER.parse(jsonParser);
		}
	}

	@Override
	public void serialize(LessonV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
	{
		if (writeStartAndEnd)
		{
			jsonGenerator.u();
		}
		if (object._id != null)
		{
			jsonGenerator.a("_id", object._id);
		}
		if (object._subType != null)
		{
			jsonGenerator.a("_subType", object._subType);
		}
		if (object._type != null)
		{
			jsonGenerator.a("_type", object._type);
		}
		// Every non-null tpl field is written, including ones _subType does not name. They are
		// written in this fixed order whatever _subType is.
		if (object.tplLessonArticleV1 != null)
		{
			jsonGenerator.c("tplLessonArticleV1");
			// true makes each nested mapper write its own object bounds.
			ARTICLE_V1_MAPPER.serialize(object.tplLessonArticleV1, jsonGenerator, true);
		}
		if (object.tplLessonAudioV1 != null)
		{
			jsonGenerator.c("tplLessonAudioV1");
			AUDIO_V1_MAPPER.serialize(object.tplLessonAudioV1, jsonGenerator, true);
		}
		if (object.tplLessonGraphicV1 != null)
		{
			jsonGenerator.c("tplLessonGraphicV1");
			GRAPHIC_V1_MAPPER.serialize(object.tplLessonGraphicV1, jsonGenerator, true);
		}
		if (object.tplLessonHtmlV1 != null)
		{
			jsonGenerator.c("tplLessonHtmlV1");
			HTML_V1_MAPPER.serialize(object.tplLessonHtmlV1, jsonGenerator, true);
		}
		if (object.tplLessonPdfV1 != null)
		{
			jsonGenerator.c("tplLessonPdfV1");
			PDF_V1_MAPPER.serialize(object.tplLessonPdfV1, jsonGenerator, true);
		}
		if (object.tplLessonSecondV1 != null)
		{
			jsonGenerator.c("tplLessonSecondV1");
			SECOND_V1_MAPPER.serialize(object.tplLessonSecondV1, jsonGenerator, true);
		}
		if (object.tplLessonVideoV1 != null)
		{
			jsonGenerator.c("tplLessonVideoV1");
			VIDEO_V1_MAPPER.serialize(object.tplLessonVideoV1, jsonGenerator, true);
		}
		if (writeStartAndEnd)
		{
			jsonGenerator.r();
		}
	}
}
